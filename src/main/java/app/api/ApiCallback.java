package app.api;

import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import retrofit2.Response;

/**
 * API 応答の受け手。ResponseHandler が成功（code 0/9）で onSuccess、それ以外で onError を呼ぶ。
 */
public interface ApiCallback {
    /**
     * @param body     型付きの応答（APIエラー時は null）
     * @param error    APIエラー応答（HTTP 2xx 以外、成功時は null）
     * @param response Retrofit の応答
     */
    void onSuccess(BaseResponse body, ApiErrorResponse error, Response response);

    void onError(ApiFailure failure);
}
