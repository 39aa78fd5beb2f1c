package app.smsauth;

import app.api.ApiCallback;
import app.api.ApiFailure;
import app.api.ResponseHandler;
import app.dialog.DialogHelper;
import app.login2.SmsAuthenticationHolder;
import app.network.RetrofitCallHelper;
import app.presenter.RegistPresenter;
import app.registphone.RegistPhoneNumberFragment;
import app.support.AppUtils;

import apiclient.ApiClientFactory;

import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistJudgeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsSendResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import okhttp3.ResponseBody;

import phoneauth.PhoneAuthState;

import retrofit2.Call;
import retrofit2.Response;

import session.UserSession;

import util.StringUtils;

/**
 * One holder class for several screens; the constructor used decides which fields are filled.
 * <ul>
 * <li>(kind, flag): login models. Kind 6 the login screen (presenter = LoginPresenter, view =
 * LoginFragment), 11 the portal web view and 20 the splash screen (repository = LoginPresenter,
 * fragment = the fragment), 1 the password-change completion screen (view = its ActivityRef).</li>
 * <li>(model, kind, view): the SMS code screen, kind 19; model holds the collate call token and
 * view is the RegistPhoneNumberFragment.</li>
 * <li>(presenter, phone): the reply of memberRegist/judge.json (ResponseHandler kind 4) for the
 * number in phone; presenter is the phone screen's RegistPresenter. Only this form is used as an
 * ApiCallback.</li>
 * </ul>
 */
public final class SmsAuthenticationModel implements ApiCallback {
    public Object presenter;
    public Object view;
    public Object repository;
    public Object fragment;
    public Object model;
    public String phone;

    public SmsAuthenticationModel(int kind, boolean flag) {
    }

    public SmsAuthenticationModel(Object model, int kind, Object view) {
        this.model = model;
        this.view = view;
    }

    public SmsAuthenticationModel(Object presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    /**
     * Judge code 0: the number may register. It is kept in the registration session and the SMS
     * is sent; the loading overlay stays up until SmsAuthenticationHolder handles the send reply,
     * which opens the SMS code screen. Any other code, or an API error, shows its message under
     * the number.
     */
    @Override
    public void onSuccess(BaseResponse body, ApiErrorResponse error, Response response) {
        MemberRegistJudgeResponse judgeResponse = (MemberRegistJudgeResponse) body;
        RegistPhoneNumberFragment registFragment = (RegistPhoneNumberFragment) ((RegistPresenter) this.presenter).view;
        if (error == null && judgeResponse != null && judgeResponse.code.intValue() == 0) {
            UserSession.getInstance().phoneNumber = this.phone;
            PhoneAuthState state = new PhoneAuthState(registFragment);
            Call<ResponseBody> call = ApiClientFactory.getInstance().getService().send(this.phone);
            new RetrofitCallHelper(3).enqueue(call, SmsSendResponse.class, new ResponseHandler(new SmsAuthenticationHolder(20, state), 11));
            return;
        }
        AppUtils.dismissLoadingDialog();
        String message = error != null ? error.message : (judgeResponse != null ? judgeResponse.message : null);
        if (StringUtils.isEmpty(message)) {
            DialogHelper.showError();
        } else {
            registFragment.showError(message);
        }
    }

    @Override
    public void onError(ApiFailure failure) {
        AppUtils.dismissLoadingDialog();
        DialogHelper.showError();
    }
}
