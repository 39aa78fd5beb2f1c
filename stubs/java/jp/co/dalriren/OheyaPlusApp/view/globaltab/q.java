// Stand-in for an R8-synthesised static helper of GlobalTabActivity (original unknown): registers the tab screen's back-key callback.
package jp.co.dalriren.OheyaPlusApp.view.globaltab;

import androidx.activity.ComponentActivity;

import tab.LifecycleHelper;

public final class q {
    public static void a(ComponentActivity activity, LifecycleHelper helper) {
        activity.getOnBackPressedDispatcher().addCallback(activity, helper);
    }
}
