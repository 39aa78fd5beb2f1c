/*
 * Sends a call and hands the result to ResponseHandler.onResponse. The result is posted to a
 * main-looper Handler, so the handler always runs on the main thread after the Retrofit callback
 * returns. handle does all parsing and returns the Runnable to post. failure builds the code -1
 * Runnable used for every transport, read, parse or shape error. The checks run in a fixed order:
 * first the maintenance flag, then the update flag, then the HTTP status. A flag in either a
 * success or an error body therefore shows an app-wide dialog instead, and the handler is never
 * called for that reply.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.api.ResponseHandler;
import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.maintenance.MaintenanceResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API 呼び出しの共通処理。非同期で実行し、結果をメインスレッドで ResponseHandler に渡す。
 * <ul>
 * <li>maintenance == 1: メンテナンスダイアログ</li>
 * <li>update == 1: アップデート（再起動）ダイアログ</li>
 * <li>HTTP 2xx: 型付きの応答（code 0）</li>
 * <li>HTTP 2xx 以外で {code, message}: ApiErrorResponse（code 0）</li>
 * <li>通信失敗・解析できない応答: code -1</li>
 * </ul>
 */
public class RetrofitCallHelper {
    /**
     * 通信失敗・解析エラーのコード
     */
    public static final int FAILURE_CODE = -1;

    /**
     * One shared Gson serves every call; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * kind is not kept, so every instance behaves the same.
     */
    public RetrofitCallHelper(int kind) {
    }

    public void enqueue(Call<ResponseBody> call, final Class<?> type, final ResponseHandler handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, final Response<ResponseBody> response) {
                final Runnable result = handle(response, type, handler);
                mainHandler.post(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                mainHandler.post(failure(handler));
            }
        });
    }

    private static Runnable failure(final ResponseHandler handler) {
        return new Runnable() {
            @Override
            public void run() {
                // All three objects are null, so the handler can tell a failure only by the -1
                // code, not by its cause.
                handler.onResponse(null, null, null, FAILURE_CODE);
            }
        };
    }

    /**
     * 応答を読み、メインスレッドで実行する処理を返す
     */
    static Runnable handle(final Response<ResponseBody> response, Class<?> type, final ResponseHandler handler) {
        final JsonObject json;
        try {
            // For a non-2xx status Retrofit leaves body() null and puts the payload in
            // errorBody(); string() reads the body to its end and closes it.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            if (body == null) {
                return failure(handler);
            }
            // Malformed text throws a RuntimeException, which the catch below turns into a
            // failure; a JSON array or bare value also fails.
            JsonElement element = JsonParser.parseString(body.string());
            if (!element.isJsonObject()) {
                return failure(handler);
            }
            json = element.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return failure(handler);
        }

        if (isOne(json, "maintenance")) {
            final MaintenanceResponse maintenance = gson.fromJson(json, MaintenanceResponse.class);
            return new Runnable() {
                @Override
                public void run() {
                    OheyaPlusApplication.showMaintenanceDialog(maintenance);
                }
            };
        }
        // update == 1 shows the application's session-expired dialog.
        if (isOne(json, "update")) {
            return new Runnable() {
                @Override
                public void run() {
                    OheyaPlusApplication.showSessionExpiredDialog();
                }
            };
        }

        if (response.isSuccessful()) {
            final BaseResponse typed;
            try {
                // type must be a BaseResponse subclass; any other type fails the cast and is
                // reported as a failure.
                typed = (BaseResponse) gson.fromJson(json, type);
            } catch (RuntimeException e) {
                return failure(handler);
            }
            return new Runnable() {
                @Override
                public void run() {
                    handler.onResponse(typed, null, response, 0);
                }
            };
        }

        final ApiErrorResponse error;
        try {
            error = gson.fromJson(json, ApiErrorResponse.class);
        } catch (RuntimeException e) {
            return failure(handler);
        }
        // Gson leaves absent fields null, so an error body with no code, such as {"error":"x"},
        // counts as an unreadable reply.
        if (error.code == null) {
            return failure(handler);
        }
        return new Runnable() {
            @Override
            public void run() {
                // An API error arrives with code 0 and a null typed body; receivers tell it apart
                // by error being non-null.
                handler.onResponse(null, error, response, 0);
            }
        };
    }

    /**
     * A flag counts only when it is a JSON primitive that reads as 1. Example: 1 and "1" count,
     * while true, "x", null, a missing key or an object do not.
     */
    private static boolean isOne(JsonObject json, String name) {
        JsonElement e = json.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        try {
            return e.getAsInt() == 1;
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
