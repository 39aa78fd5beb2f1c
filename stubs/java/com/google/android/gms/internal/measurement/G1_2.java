// Stand-in for play-services-measurement's merged class G1_2 (settings client, emoji edit-text helper, suspend owner) (not served): its fields l and m are live, holders at runtime in the first password change job (l the PasswordChangeView, m the completion screen's fragment); the rest is compile-only.
package com.google.android.gms.internal.measurement;

import android.widget.EditText;

import java.io.IOException;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public class G1_2 {
    public Object l;
    public Object m;

    public G1_2() {
    }

    public G1_2(EditText editText) {
    }

    public static HashMap l(Object request) {
        return null;
    }

    public static void c(Object request, Object params) {
    }

    public JSONObject n(Object response) throws IOException {
        return null;
    }

    public Object d(Object value, Continuation completion) {
        return null;
    }
}
