// Stand-in for play-services-measurement's measurement client e0_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;

public class e0_2 {
    public String a;
    public ArrayList e;
    public Service h;

    public void b(Object task) {
    }

    public static class Service {
        public void registerOnMeasurementEventListener(Object listener) throws RemoteException {
        }
    }
}
