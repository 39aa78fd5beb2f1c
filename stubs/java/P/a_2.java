// Stand-in for a renamed Timber-like log call (not served): f is a no-op log call, reached at runtime (CustomMessagingService, ProfileInstallHelper).
package P;

public class a_2 {
    public static void f(Object... args) {
    }
}
