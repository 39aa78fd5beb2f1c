package internal.ui;

import app.worker.SmsResponseHandler;

import remote.RetrofitCallHelper;

import android.content.Intent;
import android.view.View;

import app.login2.SmsAuthenticationHolder;

import apiclient.ApiClientFactory;

import session.UserSession;

import tracking.TrackerEvent;

import logging.LogHelper;

import presentation.SmsAuthenticationPresenter;

import app.api.ResponseHandler;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsCollateResponse;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;
import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

import progress.AppUtils;

import controller.ViewController;

import model.ModelHolder;

import retrofit2.Call;

import response.CollateResponse;

import screen.ActivityReference;

import util.StringUtils;

/**
 * Click handler whose behaviour is chosen by action: 0 submits the SMS code, 1 opens the temporary
 * registration web view, any other value closes the screen.
 */
public final class AuthenticationClickListener implements View.OnClickListener {

    public final int action;

    public final ViewController host;

    public AuthenticationClickListener(ViewController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SmsAuthenticationHolder smsAuthenticationHolder = (SmsAuthenticationHolder) this.host.owner;
                SmsAuthenticationPresenter presenter = (SmsAuthenticationPresenter) smsAuthenticationHolder.presenter;
                String inputText = ((OheyaEditText) ((ViewController) smsAuthenticationHolder.binding).view).getText().toString();
                presenter.getClass();
                // Keep at most six digits of the entered code.
                String digits = inputText.replaceAll("[^0-9]", "");
                if (digits.length() > 6) {
                    digits = digits.substring(0, 6);
                }
                if (!StringUtils.isEmpty(digits)) {
                    // The input is cleared only when some digits were found, so an all-letter
                    // entry stays visible next to the empty-code notice.
                    UserSession.getInstance().authNumber = Integer.parseInt(digits);
                    ((OheyaEditText) ((ViewController) smsAuthenticationHolder.binding).view).setText("");
                }
                SmsAuthenticationPresenter collatePresenter = (SmsAuthenticationPresenter) smsAuthenticationHolder.presenter;
                collatePresenter.getClass();
                SmsAuthenticationHolder noticeView = (SmsAuthenticationHolder) collatePresenter.view;
                // An empty result shows the error notice and sends no request.
                if (StringUtils.isEmpty(digits)) {
                    noticeView.showNotice(OheyaPlusApplication.appContext.getString(R.string.Common_Dialog_Message_Collate_EmptyAuthenticationNumberError));
                } else {
                    // Clears any earlier notice before a new request.
                    noticeView.showNotice("");
                    // Leading zeros are lost here, so "012345" is sent as 12345.
                    int authNumber = Integer.parseInt(digits);
                    Object[] logArgs = new Object[0];
                    LogHelper.instance.getClass();
                    TrackerEvent.log(logArgs);
                    // The loading indicator is shown before enqueueing.
                    AppUtils.showLoading();
                    String authId = UserSession.getInstance().authId;
                    SmsResponseHandler smsResponseHandler = new SmsResponseHandler(authNumber, collatePresenter);
                    ((RetrofitCallHelper) ((ModelHolder) collatePresenter.model).callHelper).getClass();
                    Call<CollateResponse> call = ApiClientFactory.getInstance().getService().collate(authId, authNumber);
                    // The response type given here is SmsCollateResponse while the call is typed
                    // CollateResponse.
                    new RetrofitCallHelper(3).enqueue(call, SmsCollateResponse.class, new ResponseHandler(smsResponseHandler, 10));
                    TrackerEvent.log();
                }
                return;
            case 1:
                SmsAuthenticationHolder webViewHolder = (SmsAuthenticationHolder) this.host.owner;
                webViewHolder.getClass();
                Object[] webViewLogArgs = new Object[0];
                LogHelper.instance.getClass();
                TrackerEvent.log(webViewLogArgs);
                SmsAuthenticationActivity smsAuthenticationActivity = (SmsAuthenticationActivity) ((ActivityReference) webViewHolder.activityReference).activity;
                smsAuthenticationActivity.getClass();
                Intent intent = new Intent(smsAuthenticationActivity, (Class<?>) TempRegistWebViewActivity.class);
                intent.putExtra("PUT_EXTRA_PHONE_NUM", UserSession.getInstance().phoneNumber);
                // Request code 1 identifies this result in the activity's onActivityResult.
                smsAuthenticationActivity.startActivityForResult(intent, 1);
                return;
            default:
                SmsAuthenticationHolder closeHolder = (SmsAuthenticationHolder) this.host.owner;
                closeHolder.getClass();
                Object[] closeLogArgs = new Object[0];
                LogHelper.instance.getClass();
                TrackerEvent.log(closeLogArgs);
                SmsAuthenticationActivity closingActivity = (SmsAuthenticationActivity) ((ActivityReference) closeHolder.activityReference).activity;
                closingActivity.finish();
                // The transition must be set right after finish so it applies to this exit.
                closingActivity.overridePendingTransition(R.anim.activity_out_horizontal_left, R.anim.activity_in_horizontal_right);
                return;
        }
    }

}
