package runners;

import app.api.ApiCallback;
import app.api.ApiFailure;
import app.api.ResponseHandler;
import app.network.RetrofitCallHelper;

import apiclient.ApiClientFactory;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.co.dalriren.OheyaPlusApp.common.model.PushTokenResponse;

import util.StringUtils;

/**
 * FCM トークン取得の完了リスナー。トークンが取れたら push/registToken.json で登録し、
 * 結果を cb（LoginResponseCallback kind 1）へ渡す。取れなかったときは cb.onError を呼び、
 * ログインはトークンなしで続く（メニュー取得へ進む）。
 */
public final class CompletionListener implements OnCompleteListener<String> {
    public final ApiCallback cb;

    public CompletionListener(Object holder, int kind, ApiCallback cb) {
        this.cb = cb;
    }

    @Override
    public final void onComplete(Task<String> task) {
        String token = task.isSuccessful() ? task.getResult() : null;
        if (StringUtils.isEmpty(token)) {
            cb.onError(new ApiFailure());
            return;
        }
        new RetrofitCallHelper(3).enqueue(ApiClientFactory.getInstance().getService().registToken(token),
                PushTokenResponse.class, new ResponseHandler(cb, 9));
    }
}
