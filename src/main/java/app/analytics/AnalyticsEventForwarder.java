/*
 * Forwards analytics events from onEvent to one of two message targets, picked by the kind given
 * to the constructor along with the target object. Kind 0 treats the target as a bridge and relays
 * only names found in its event-name set, renamed through a lookup when one matches, as message 2.
 * Any other kind treats the target as a model holder and relays the name, timestamp and parameters
 * as message 3, but only when a source is given and the name is not reserved.
 */
package app.analytics;

import app.config2.AnalyticsListener;
import app.config2.EventNames;

import android.os.Bundle;

import collect.NameSet;

import com.google.android.gms.internal.measurement.MeasurementBridge;

import model.ModelHolder;

import java.util.HashSet;

public final class AnalyticsEventForwarder implements AnalyticsListener {

    // Selects which forwarding behaviour this instance performs.
    public final int kind;

    /**
     * onEvent casts this by kind: a MeasurementBridge for kind 0 and a ModelHolder for every other
     * kind, so a mismatched pair throws ClassCastException on the first event.
     */
    public final Object target;

    public AnalyticsEventForwarder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.config2.AnalyticsListener
    public final void onEvent(long timestampInMillis, Bundle params, String source, String name) {
        switch (this.kind) {
            case 0:
                MeasurementBridge bridge = (MeasurementBridge) this.target;
                if (((HashSet) bridge.eventNames).contains(name)) {
                    Bundle bundle2 = new Bundle();
                    NameSet reserved = EventObserver.reservedNames;
                    // When mapName returns null, the incoming name is forwarded unchanged.
                    String mapped = EventNames.mapName(name, EventNames.sourceNames, EventNames.targetNames);
                    if (mapped != null) {
                        name = mapped;
                    }
                    bundle2.putString("events", name);
                    ((MeasurementBridge) bridge.listener).onMessage(2, bundle2);
                    break;
                }
                break;
            default:
                ModelHolder modelHolder = (ModelHolder) this.target;
                // Events with a null source are dropped without sending anything.
                if (source != null) {
                    if (!EventObserver.reservedNames.contains(name)) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("name", name);
                        bundle3.putLong("timestampInMillis", timestampInMillis);
                        bundle3.putBundle("params", params);
                        ((MeasurementBridge) modelHolder.client).onMessage(3, bundle3);
                        break;
                    }
                }
                break;
        }
    }
}
