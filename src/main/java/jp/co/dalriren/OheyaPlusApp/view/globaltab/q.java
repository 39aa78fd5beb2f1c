package jp.co.dalriren.OheyaPlusApp.view.globaltab;

import androidx.activity.ComponentActivity;

import tab.LifecycleHelper;

public final class q {
    public static void a(ComponentActivity activity, LifecycleHelper helper) {
        activity.getOnBackPressedDispatcher().addCallback(activity, helper);
    }
}
