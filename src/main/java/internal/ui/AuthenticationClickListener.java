/*
 * Handles clicks on the SMS authentication screen, with the action code given at construction
 * picking the behaviour. Action 0 reads the typed code, stores it in the session and sends it with
 * the session's SMS id to the collate API through Retrofit. It shows an error notice instead when
 * no digits were typed. Action 1 opens the temporary-registration web view with the session's
 * phone number. Any other code closes the authentication activity with a slide animation. Each
 * branch reaches the fragment through host.fragment and the activity through the fragment's host
 * delegate.
 */
package internal.ui;

import app.worker.SmsResponseHandler;

import app.network.RetrofitCallHelper;

import android.content.Intent;
import android.view.View;

import app.login2.SmsAuthenticationHolder;

import apiclient.ApiClientFactory;

import session.UserSession;

import app.dispatch.TrackerEvent;

import logging.LogHelper;

import app.smsauth.SmsAuthenticationModel;

import app.api.ResponseHandler;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsCollateResponse;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;
import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

import app.support.AppUtils;

import app.authview.ViewController;

import app.model.ModelHolder;

import retrofit2.Call;

import okhttp3.ResponseBody;

import app.registphone.RegistPhoneNumberFragment;

import util.StringUtils;

public final class AuthenticationClickListener implements View.OnClickListener {

    public final int action;

    public final ViewController host;

    /**
     * The action code is fixed for the listener's lifetime; 0 and 1 have their own branches and
     * every other value closes the screen.
     */
    public AuthenticationClickListener(ViewController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RegistPhoneNumberFragment smsAuthenticationHolder = (RegistPhoneNumberFragment) this.host.fragment;
                SmsAuthenticationModel presenter = (SmsAuthenticationModel) smsAuthenticationHolder.presenter;
                // The field's text is taken from the fragment's binding, which is cast to
                // ViewController to reach inputField.
                String inputText = ((OheyaEditText) ((ViewController) smsAuthenticationHolder.binding).inputField).getText().toString();
                presenter.getClass();
                // Keep at most six digits of the entered code.
                String digits = inputText.replaceAll("[^0-9]", "");
                if (digits.length() > 6) {
                    digits = digits.substring(0, 6);
                }
                // The parsed code is stored in the session and the field is cleared only when at
                // least one digit was entered, so an empty submission leaves both untouched.
                if (!StringUtils.isEmpty(digits)) {
                    UserSession.getInstance().authNumber = Integer.parseInt(digits);
                    ((OheyaEditText) ((ViewController) smsAuthenticationHolder.binding).inputField).setText("");
                }
                SmsAuthenticationModel collatePresenter = (SmsAuthenticationModel) smsAuthenticationHolder.presenter;
                collatePresenter.getClass();
                RegistPhoneNumberFragment noticeView = (RegistPhoneNumberFragment) collatePresenter.view;
                // An empty code shows the localized error notice and sends no request.
                if (StringUtils.isEmpty(digits)) {
                    noticeView.showNotice(OheyaPlusApplication.appContext.getString(R.string.Common_Dialog_Message_Collate_EmptyAuthenticationNumberError));
                } else {
                    // Clearing the notice first removes an error left over from an earlier empty
                    // submission.
                    noticeView.showNotice("");
                    int authNumber = Integer.parseInt(digits);
                    Object[] logArgs = new Object[0];
                    LogHelper.tracker.getClass();
                    TrackerEvent.broadcastInfo(logArgs);
                    AppUtils.showSplashDialog();
                    // The request carries the SMS-specific id from the session together with the
                    // numeric code.
                    String authId = UserSession.getInstance().smsSpecificId;
                    // SmsResponseHandler receives the same code and the presenter, so the reply
                    // can be handled against the code that was sent.
                    SmsResponseHandler smsResponseHandler = new SmsResponseHandler(authNumber, collatePresenter);
                    ((RetrofitCallHelper) ((ModelHolder) collatePresenter.model).factory).getClass();
                    Call<ResponseBody> call = ApiClientFactory.getInstance().getService().collate(authId, authNumber);
                    // The response type given here is SmsCollateResponse while the call is typed
                    // ResponseBody.
                    new RetrofitCallHelper(3).enqueue(call, SmsCollateResponse.class, new ResponseHandler(smsResponseHandler, 10));
                    TrackerEvent.broadcastInfo();
                }
                return;
            case 1:
                RegistPhoneNumberFragment webViewHolder = (RegistPhoneNumberFragment) this.host.fragment;
                webViewHolder.getClass();
                Object[] webViewLogArgs = new Object[0];
                LogHelper.tracker.getClass();
                TrackerEvent.broadcastInfo(webViewLogArgs);
                SmsAuthenticationActivity smsAuthenticationActivity = (SmsAuthenticationActivity) ((SmsAuthenticationHolder) webViewHolder.host).delegate;
                smsAuthenticationActivity.getClass();
                // The session's phone number goes to the web view as the PUT_EXTRA_PHONE_NUM
                // extra.
                Intent intent = new Intent(smsAuthenticationActivity, (Class<?>) TempRegistWebViewActivity.class);
                intent.putExtra("PUT_EXTRA_PHONE_NUM", UserSession.getInstance().phoneNumber);
                // Request code 1 identifies this launch when the result comes back to the
                // activity.
                smsAuthenticationActivity.startActivityForResult(intent, 1);
                return;
            default:
                RegistPhoneNumberFragment closeHolder = (RegistPhoneNumberFragment) this.host.fragment;
                closeHolder.getClass();
                Object[] closeLogArgs = new Object[0];
                LogHelper.tracker.getClass();
                TrackerEvent.broadcastInfo(closeLogArgs);
                SmsAuthenticationActivity closingActivity = (SmsAuthenticationActivity) ((SmsAuthenticationHolder) closeHolder.host).delegate;
                closingActivity.finish();
                // The transition is set right after finish so the closing activity uses the
                // horizontal slide animations.
                closingActivity.overridePendingTransition(R.anim.activity_out_horizontal_left, R.anim.activity_in_horizontal_right);
                return;
        }
    }

}
