/*
 * Handles clicks for three screens, with clickAction, fixed at construction, choosing both the
 * behavior and the type that target is cast to. Codes 0 and 1 each navigate to GlobalTabActivity
 * in a fresh, cleared task, reaching the current activity through a ButtonBinder or through the m
 * field of a G1_2. Any other code treats target as a LoginFragment and the clicked view as a
 * CheckBox that toggles password masking. A code paired with the wrong target type throws
 * ClassCastException on click.
 */
package app.ui;

import global.AppGlobal;
import passwordchangecomplete.ActivityRef;
import util.StringUtils;
import app.login.LoginFragment;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.internal.measurement.G1_2;

import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberComplete.InputMemberCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.firstpasswordchangecomplete.FirstPasswordChangeCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int clickAction;
    public final Object target;

    public ClickHandler(int code, Object clickTarget) {
        this.clickAction = code;
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (clickAction) {
            case 0:
                ButtonBinder binder = (ButtonBinder) this.target;
                // The host is cast to InputMemberCompleteActivity, so this branch works only while
                // the fragment is hosted by that activity.
                InputMemberCompleteActivity completeActivity = (InputMemberCompleteActivity) binder.fragment.host;
                // getClass() throws NullPointerException here if the host is null, before any
                // intent is built.
                completeActivity.getClass();
                Intent intent = new Intent(completeActivity, (Class<?>) GlobalTabActivity.class);
                // NEW_TASK combined with CLEAR_TASK empties the back stack, so pressing back on
                // the tab screen does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                completeActivity.startActivity(intent);
                return;
            case 1:
                G1_2 refResult = (G1_2) this.target;
                ActivityRef activityRef = (ActivityRef) refResult.m;
                // When the configured url is blank, the default link is stored before navigating,
                // so later readers of AppGlobal.pushScheme see a value.
                if (StringUtils.isBlank(AppGlobal.getInstance().pushScheme)) {
                    AppGlobal.getInstance().pushScheme = "https://app-info.example/about";
                }
                FirstPasswordChangeCompleteActivity completeActivity2 = (FirstPasswordChangeCompleteActivity) activityRef.host;
                completeActivity2.getClass();
                Intent intent2 = new Intent(completeActivity2, (Class<?>) GlobalTabActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                completeActivity2.startActivity(intent2);
                return;
            default:
                // Shows the password while the box is checked.
                LoginFragment frag = (LoginFragment) this.target;
                frag.getClass();
                // The clicked view itself must be the CheckBox, because its checked state is read
                // at click time.
                boolean isChecked = ((CheckBox) view).isChecked();
                OheyaEditText passwordField = frag.viewHolder.passwordInput;
                if (isChecked) {
                    // A null transformation method shows the password as plain text.
                    passwordField.setTransformationMethod(null);
                    return;
                } else {
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                }
        }
    }
}
