/*
 * Handles button clicks on the phone-number registration form, choosing the branch by the action
 * code given at construction. Action 0 validates the typed number, shows the result through the
 * fragment's showError and, if valid, sends a registration-judge request. Action 1 ties the next
 * button to the agreement checkbox. The remaining actions reach the host activity through the
 * fragment's host holder: action 2 finishes it, action 3 opens temporary registration for a
 * result, and action 4 and any other code open a reminder web page and finish the activity.
 */
package app.registphone;

import app.login2.SmsAuthenticationHolder;

import app.presenter.RegistPresenter;

import app.network.RetrofitCallHelper;

import app.worker.RegistViewHolder;

import apiclient.ApiClientFactory;

import app.api.ResponseHandler;

import logging.LogHelper;

import app.model.ModelHolder;


import okhttp3.ResponseBody;

import app.smsauth.SmsAuthenticationModel;

import util.StringUtils;

import app.dispatch.TrackerEvent;

import app.support.AppUtils;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistJudgeResponse;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;
import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

import retrofit2.Call;

public final class RegistButtonClickListener implements View.OnClickListener {
    public final RegistViewHolder holder;
    /**
     * Any value outside 0 to 4 takes the default branch, which opens the ID reminder page.
     */
    public final int action;

    public RegistButtonClickListener(RegistViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                RegistPhoneNumberFragment fragment = this.holder.fragment;
                String s = ((RegistViewHolder) fragment.binding).editText.getText().toString();
                RegistPresenter presenter = (RegistPresenter) fragment.presenter;
                presenter.getClass();
                LogHelper.tracker.getClass();
                TrackerEvent.broadcastInfo();
                // There are three outcomes. Empty input shows phone_min_length. Otherwise the
                // number must be 070, 080 or 090 followed by eight digits, eleven digits in all.
                // "09012345678" passes, while "0901234567" or "05012345678" shows phone_pattern.
                boolean empty = StringUtils.isEmpty(s);
                RegistPhoneNumberFragment fragmentView = (RegistPhoneNumberFragment) presenter.view;
                Boolean valid;
                if (empty) {
                    fragmentView.showError(OheyaPlusApplication.appContext.getString(R.string.phone_min_length));
                    TrackerEvent.broadcastInfo();
                    valid = Boolean.FALSE;
                } else if (StringUtils.isEmpty(s) ? true : !s.matches("^(070|080|090)\\d{4}\\d{4}$")) {
                    fragmentView.showError(OheyaPlusApplication.appContext.getString(R.string.phone_pattern));
                    TrackerEvent.broadcastInfo();
                    valid = Boolean.FALSE;
                } else {
                    // An empty message clears the error state but leaves the typed number in
                    // place.
                    fragmentView.showError("");
                    TrackerEvent.broadcastInfo();
                    valid = Boolean.TRUE;
                }
                if (!valid) {
                    TrackerEvent.broadcastInfo();
                } else {
                    fragmentView.getClass();
                    // The SmsAuthenticationModel built from the presenter and number is the
                    // callback. The judge response is parsed as MemberRegistJudgeResponse and
                    // routed through ResponseHandler code 4.
                    AppUtils.showSplashDialog();
                    SmsAuthenticationModel callback = new SmsAuthenticationModel(presenter, s);
                    ((RetrofitCallHelper) ((ModelHolder) presenter.models).factory).getClass();
                    Call<ResponseBody> call = ApiClientFactory.getInstance().getService().judge(s);
                    new RetrofitCallHelper(3).enqueue(call, MemberRegistJudgeResponse.class, new ResponseHandler(callback, 4));
                    TrackerEvent.broadcastInfo();
                }
                return;
            }
            case 1: {
                RegistViewHolder binding = (RegistViewHolder) this.holder.fragment.binding;
                // The checkbox state is read at click time, so the next button is enabled exactly
                // when the box is checked.
                binding.nextButton.setEnabled(binding.agreeCheckBox.isChecked());
                return;
            }
            case 2: {
                ((RegistPhoneNumberActivity) ((SmsAuthenticationHolder) this.holder.fragment.host).delegate).finish();
                return;
            }
            case 3: {
                ComponentActivity activity = (RegistPhoneNumberActivity) ((SmsAuthenticationHolder) this.holder.fragment.host).delegate;
                activity.getClass();
                // Request code 1 identifies this launch when the result returns to the activity.
                activity.startActivityForResult(new Intent(activity, TempRegistWebViewActivity.class), 1);
                return;
            }
            case 4: {
                RegistPhoneNumberActivity activity = (RegistPhoneNumberActivity) ((SmsAuthenticationHolder) this.holder.fragment.host).delegate;
                activity.getClass();
                Intent intent = new Intent(activity, SimpleWebViewActivity.class);
                // Opens the password reminder entry page, then finishes the registration activity
                // so it is not kept behind the web view.
                intent.putExtra("PUT_EXTRA_URL", "https://portal.example/oblivion_password/entry");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                RegistPhoneNumberActivity activity = (RegistPhoneNumberActivity) ((SmsAuthenticationHolder) this.holder.fragment.host).delegate;
                activity.getClass();
                Intent intent = new Intent(activity, SimpleWebViewActivity.class);
                // Same as action 4, but opens the ID reminder entry page.
                intent.putExtra("PUT_EXTRA_URL", "https://portal.example/oblivion_id/entry");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
