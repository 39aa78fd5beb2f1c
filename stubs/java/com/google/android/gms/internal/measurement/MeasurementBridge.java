// Stand-in for firebase-analytics-connector's measurement bridge (not served): compile-only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class MeasurementBridge {
    public Object eventNames;
    public Object listener;

    public void onMessage(int what, Bundle bundle) {
    }
}
