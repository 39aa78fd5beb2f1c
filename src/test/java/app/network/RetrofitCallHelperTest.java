package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiclient.ApiClientFactory;
import app.api.ApiCallback;
import app.api.ApiFailure;
import app.api.ResponseHandler;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.common.api.apiInterface.ApiInterface;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistJudgeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.NewsUnreadCountResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The API layer: ApiClientFactory's service, RetrofitCallHelper and ResponseHandler against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitCallHelperTest {

    /** What ResponseHandler handed on: the reply (onSuccess) or the failure code (onError). */
    static final class Seen implements ApiCallback {
        BaseResponse body;
        ApiErrorResponse error;
        Integer failure;
        int calls;

        @Override
        public void onSuccess(BaseResponse body, ApiErrorResponse error, Response response) {
            this.body = body;
            this.error = error;
            calls++;
        }

        @Override
        public void onError(ApiFailure failure) {
            this.failure = failure.code;
            calls++;
        }
    }

    @Before
    public void setUp() {
        TestSupport.start();
    }

    private static Seen call(Call<ResponseBody> call, Class<?> type, int kind) {
        Seen seen = new Seen();
        new RetrofitCallHelper(0).enqueue(call, type, new ResponseHandler(seen, kind));
        TestSupport.await(() -> seen.calls > 0);
        return seen;
    }

    @Test
    public void loginSessionCookieIsKeptForTheSignedInCalls() {
        ApiInterface api = ApiClientFactory.getInstance().getService();
        LoginResponse login = (LoginResponse) call(api.login("oheya001", "Passw0rd1"), LoginResponse.class, 1).body;
        assertEquals("100001", login.member_id);
        assertEquals(1, ApiClientFactory.getInstance().client.cookies.size());
        Seen unread = call(api.getUnreadCount(), NewsUnreadCountResponse.class, 8);
        assertNull(unread.error);
        assertEquals(Integer.valueOf(2), ((NewsUnreadCountResponse) unread.body).unread_count);
    }

    @Test
    public void registrationJudgeAndApiErrorsReachOnSuccess() {
        ApiInterface api = ApiClientFactory.getInstance().getService();
        assertEquals(Integer.valueOf(0), ((MemberRegistJudgeResponse) call(api.judge("09012345678"), MemberRegistJudgeResponse.class, 4).body).code);
        assertEquals(Integer.valueOf(1), ((MemberRegistJudgeResponse) call(api.judge("07055556666"), MemberRegistJudgeResponse.class, 4).body).code);
        // an API error (HTTP 4xx with {code, message}) comes as the error body, not as onError
        Seen locked = call(api.login("oheya003", "Locked123"), LoginResponse.class, 1);
        assertNull(locked.body);
        assertEquals(Integer.valueOf(103), locked.error.code);
        // signed-in calls without the session cookie are refused
        assertEquals(Integer.valueOf(401), call(api.getUnreadCount(), NewsUnreadCountResponse.class, 8).error.code);
    }

    @Test
    public void responseHandlerPassesCodes0And9AndTurnsOthersIntoOnError() {
        for (int kind = 0; kind <= 11; kind++) {
            for (int code : new int[] {0, 9, 1, -1}) {
                Seen seen = new Seen();
                new ResponseHandler(seen, kind).onResponse(null, null, null, code);
                assertEquals(1, seen.calls);
                assertEquals("kind " + kind + " code " + code, code == 0 || code == 9 ? null : Integer.valueOf(code), seen.failure);
            }
        }
    }

    @Test
    public void maintenanceAndUpdateRepliesOpenTheirDialogsInsteadOfTheCallback() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        ApiInterface api = ApiClientFactory.getInstance().getService();
        Seen seen = new Seen();

        TestSupport.server("setMaintenance", true);
        new RetrofitCallHelper(0).enqueue(api.login("oheya001", "Passw0rd1"), LoginResponse.class, new ResponseHandler(seen, 1));
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog maintenance = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("メンテナンス中", shadowOf(maintenance).getTitle().toString());
        assertTrue(shadowOf(maintenance).getMessage().toString().contains("ただいまシステムメンテナンス中です。"));

        TestSupport.server("setMaintenance", false);
        TestSupport.server("setMinVersion", "2.0");
        new RetrofitCallHelper(0).enqueue(api.judge("09012345678"), MemberRegistJudgeResponse.class, new ResponseHandler(seen, 4));
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != maintenance);
        assertEquals("アプリの更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, seen.calls);
    }

    @Test
    public void unreachableServerAndGarbledReplyGiveOnErrorMinus1() {
        ApiInterface nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(ApiInterface.class);
        assertEquals(Integer.valueOf(-1), call(nowhere.login("oheya001", "Passw0rd1"), LoginResponse.class, 1).failure);

        Seen seen = new Seen();
        RetrofitCallHelper.handle(Response.success(ResponseBody.create(null, "<html>busy</html>")), LoginResponse.class,
                new ResponseHandler(seen, 1)).run();
        assertEquals(Integer.valueOf(-1), seen.failure);
    }
}
