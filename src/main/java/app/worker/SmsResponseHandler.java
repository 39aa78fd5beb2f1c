/*
 * One handler class serves three roles, chosen by how it is built and which method is called: a
 * bounded buffer filled by add(), a c() step that removes files of a finished entry through T_2,
 * and the callback for the SMS collation request. Each role casts payload to its own type, so the
 * handler must be built with the payload that role expects or a ClassCastException follows. The
 * meaning of index follows the role: next free slot, entry id, or the number stored in the user
 * session.
 */
package app.worker;

import G0.B_2;

import app.dialog.DialogHelper;

import android.content.Intent;

import app.api.ApiCallback;
import app.api.ApiFailure;

import c1.G_2;
import c1.O_2;
import c1.P_2;
import c1.S_2;
import c1.T_2;
import c1.q_2;

import app.smsauth.SmsAuthenticationModel;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsCollateResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo.InputMemberInfoActivity;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;

import app.dispatch.TrackerEvent;

import app.registphone.RegistPhoneNumberFragment;

import app.support.AppUtils;

import retrofit2.Response;

import app.login2.SmsAuthenticationHolder;

import session.UserSession;

public final class SmsResponseHandler implements S_2, ApiCallback {
    /**
     * Declared as Object because its runtime type depends on the role; it is never reassigned
     * after construction.
     */
    public final Object payload;
    /**
     * Not final, because add() advances it after each stored item.
     */
    public int index;

    public SmsResponseHandler(int index, Serializable payload) {
        this.index = index;
        this.payload = payload;
    }

    public SmsResponseHandler(int index, Object payload) {
        this.payload = payload;
        this.index = index;
    }

    public SmsResponseHandler(D0.b source, int index) {
        B_2.h(source);
        this.payload = source;
        this.index = index;
    }

    /**
     * Mode 7 leaves index at 0, so add() fills slots 0 to 255; any other mode stores a list and
     * starts index at 128.
     */
    public SmsResponseHandler(int mode) {
        switch (mode) {
            case 7:
                // fixed-size buffer filled by add()
                this.payload = new Object[256];
                return;
            default:
                this.payload = new ArrayList<>();
                this.index = 128;
                return;
        }
    }

    /**
     * Stores obj at index and advances it. Once index reaches the array length the call does
     * nothing, so a 257th add() on a mode-7 buffer is silently dropped.
     */
    public void add(Object obj) {
        int position = this.index;
        Object[] items = (Object[]) this.payload;
        if (position < items.length) {
            items[position] = obj;
            this.index = position + 1;
        }
    }

    /**
     * Throws G_2 unless the entry's status d is 4, 5 or 6. The file from storage.c(...) is passed
     * to q_2.f whenever it exists, while the file from storage.h(...) is passed only for status 5
     * or 6.
     */
    @Override // c1.S_2
    public Object c() {
        T_2 manager = (T_2) this.payload;
        int sessionId = this.index;
        P_2 session = manager.a(sessionId);
        O_2 state = session.c;
        int status = state.d;
        if (status != 5 && status != 6 && status != 4) {
            throw new G_2(sessionId, String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)));
        }
        q_2 storage = manager.a;
        String name = state.a;
        int id = session.b;
        long version = state.b;
        if (storage.c(id, name, version).exists()) {
            q_2.f(storage.c(id, name, version));
        }
        // Status is read again from state after the first file step instead of reusing the earlier
        // value.
        int finalStatus = state.d;
        if ((finalStatus == 5 || finalStatus == 6) && storage.h(id, name, version).exists()) {
            q_2.f(storage.h(id, name, version));
        }
        return null;
    }

    /**
     * On a failed request the loading dialog is dismissed first, then the generic error dialog is
     * shown.
     */
    @Override
    public void onError(ApiFailure failure) {
        String.valueOf(failure);
        TrackerEvent.broadcastDebug();
        AppUtils.dismissLoadingDialog();
        DialogHelper.showError();
    }

    @Override
    public void onSuccess(BaseResponse baseRes, ApiErrorResponse apiErrorResponse, Response response) {
        SmsCollateResponse collateResponse = (SmsCollateResponse) baseRes;
        SmsAuthenticationModel interactor = (SmsAuthenticationModel) this.payload;
        if (apiErrorResponse != null) {
            String.valueOf(apiErrorResponse);
            TrackerEvent.broadcastDebug();
            // Codes 104 and 106 share one message; other codes show the error dialog. The loading
            // dialog is still dismissed below.
            if (apiErrorResponse.code.intValue() == 104) {
                ((RegistPhoneNumberFragment) interactor.view).showNotice(OheyaPlusApplication.instance.getString(2131689702));
            } else if (apiErrorResponse.code.intValue() == 106) {
                ((RegistPhoneNumberFragment) interactor.view).showNotice(OheyaPlusApplication.instance.getString(2131689702));
            } else if (apiErrorResponse.code.intValue() == 204) {
                ((RegistPhoneNumberFragment) interactor.view).showNotice(OheyaPlusApplication.instance.getString(2131689700));
            } else {
                DialogHelper.showError();
            }
        } else if (collateResponse != null) {
            String.valueOf(collateResponse);
            TrackerEvent.broadcastDebug();
            // Copies this handler's index into the shared session, so the value given at
            // construction becomes the session's authNumber.
            UserSession.getInstance().authNumber = index;
            // Here interactor.view must be a RegistPhoneNumberFragment whose host is a
            // SmsAuthenticationHolder; otherwise these casts throw ClassCastException.
            RegistPhoneNumberFragment presenter = (RegistPhoneNumberFragment) interactor.view;
            TrackerEvent.broadcastDebug();
            // collation succeeded: continue to member info input
            SmsAuthenticationActivity activity = (SmsAuthenticationActivity) ((SmsAuthenticationHolder) presenter.host).delegate;
            activity.startActivity(new Intent(activity, InputMemberInfoActivity.class));
            // Sets the enter and exit animations for the transition just started; this call has to
            // come right after startActivity.
            activity.overridePendingTransition(2130771994, 2130771995);
        }
        // Reached on every path, including each error-code branch and the case where both
        // arguments are null.
        AppUtils.dismissLoadingDialog();
    }
}
