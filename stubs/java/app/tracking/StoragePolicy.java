// Stand-in for the Matomo SDK's org.matomo.sdk.dispatcher.PacketFactory (not served).
package app.tracking;

/** Holds the tracker URL; the request of a queued hit is {@code apiUrl + query}. */
public final class StoragePolicy {

    public final String apiUrl;

    public StoragePolicy(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
