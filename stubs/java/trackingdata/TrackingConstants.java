// Stand-in for the Matomo SDK's org.matomo.sdk.extra.TrackHelper log tag (not served).
package trackingdata;

public final class TrackingConstants {
    public static final String TAG = "MATOMO:TrackHelper";

    private TrackingConstants() {
    }
}
