// Stand-in for play-services-basement's DynamiteModule VersionPolicy.SelectionResult (not served): compile-only.
package availability;

public class AvailabilityResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
