// Stand-in for the Matomo SDK's org.matomo.sdk.extra.TrackHelper (not served).
package trackingdata;

import app.dispatch.TrackerEvent;

public class TrackingDataBuilder {

    /** Base parameters (a TrackMe, TrackerEvent kind 1) that the built hit starts from. */
    public final TrackerEvent event;

    public TrackingDataBuilder(TrackerEvent base) {
        this.event = base != null ? base : new TrackerEvent(1);
    }
}
