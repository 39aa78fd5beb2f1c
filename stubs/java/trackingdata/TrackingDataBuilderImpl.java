// Stand-in for the Matomo SDK's org.matomo.sdk.extra.TrackHelper.Screen builder (not served).
package trackingdata;

import app.dispatch.TrackerEvent;

public final class TrackingDataBuilderImpl extends TrackingDataBuilder {

    public TrackingDataBuilderImpl(TrackerEvent base) {
        super(base);
    }
}
