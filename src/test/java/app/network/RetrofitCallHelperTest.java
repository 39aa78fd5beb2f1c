package app.network;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiCallback;
import app.api.ApiFailure;
import app.api.ResponseHandler;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.common.api.apiInterface.ApiInterface;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The API layer's failures: RetrofitCallHelper and ResponseHandler turn them into onError. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitCallHelperTest {

    /** The failure code ResponseHandler handed on, and how many callbacks it made. */
    static final class Seen implements ApiCallback {
        Integer failure;
        int calls;

        @Override
        public void onSuccess(BaseResponse body, ApiErrorResponse error, Response response) {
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

    @Test
    public void unreachableServerAndGarbledReplyGiveOnErrorMinus1() {
        ApiInterface nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(ApiInterface.class);
        Seen unreachable = new Seen();
        new RetrofitCallHelper(0).enqueue(nowhere.login("oheya001", "Passw0rd1"), LoginResponse.class, new ResponseHandler(unreachable, 1));
        TestSupport.await(() -> unreachable.calls > 0);
        assertEquals(Integer.valueOf(-1), unreachable.failure);

        Seen seen = new Seen();
        RetrofitCallHelper.handle(Response.success(ResponseBody.create(null, "<html>busy</html>")), LoginResponse.class,
                new ResponseHandler(seen, 1)).run();
        assertEquals(Integer.valueOf(-1), seen.failure);
    }
}
