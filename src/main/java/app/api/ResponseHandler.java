/*
 * Passes the outcome of an API call on to an ApiCallback, and the constructor's kind decides which
 * response model the body is cast to. onResponse takes the parsed body, an error body, the raw
 * Retrofit response and a result code. Codes 0 and 9 go to onSuccess with all three objects. Any
 * other code goes to onError inside a new ApiFailure. Both fields are set once in the constructor
 * and read on every call, so one handler instance serves one response type.
 */
package app.api;

import jp.co.dalriren.OheyaPlusApp.common.model.FirstPasswordChangeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.LogoutResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistJudgeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistRegistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MembersCheckExistsMailaddrResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.NewsUnreadCountResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.PushTokenResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsCollateResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsSendResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import retrofit2.Response;

public final class ResponseHandler {
    /**
     * Receives every outcome, and onResponse never checks it for null, so a null here fails on the
     * first call.
     */
    public final ApiCallback callback;
    /**
     * Selects the cast: 0 through 10 each name one model, and any other value, including
     * negatives, falls to the SmsSendResponse default.
     */
    public final int kind;

    public ResponseHandler(ApiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * Only code chooses between success and error; the three objects pass through unchanged apart
     * from the cast. Example: kind 4 with code 9 calls onSuccess with a MemberRegistJudgeResponse,
     * while kind 4 with code 3 calls onError with an ApiFailure whose code is 3.
     */
    public final void onResponse(BaseResponse sample, ApiErrorResponse environment, Response operation, int code) {
        // Both locals are typed Object so each case can cast them again; input is only ever cast
        // back to ApiErrorResponse.
        Object result = sample;
        Object input = environment;
        switch (kind) {
            case 0:
                // A body of another model type throws ClassCastException here before any callback
                // runs, whatever the code; a null body passes the cast and reaches onSuccess as
                // null when the code is 0 or 9.
                result = (FirstPasswordChangeResponse) sample;
                // This local hides the field of the same name but holds the same reference.
                ApiCallback callback = this.callback;
                // This case tests both success codes in one condition, and every later case
                // reaches the same outcome through an empty branch for 0 and a fall-through past
                // the non-9 test.
                if (code == 0 || code == 9) {
                    callback.onSuccess((FirstPasswordChangeResponse) result, (ApiErrorResponse) input, operation);
                } else {
                    // A fresh ApiFailure is built for each error and carries only the code;
                    // neither body nor the raw response reaches onError.
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback.onError(error);
                }
                return;
            case 1:
                result = (LoginResponse) sample;
                ApiCallback callback1 = this.callback;
                // Code 0 does nothing here and drops through to the onSuccess call below, so 0 and
                // 9 both count as success, exactly as in case 0.
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback1.onError(error);
                    // This return is what stops an error from also reaching onSuccess.
                    return;
                }
                callback1.onSuccess((LoginResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 2:
                result = (LogoutResponse) sample;
                ApiCallback callback2 = this.callback;
                // Same split as case 1: 0 and 9 succeed and everything else becomes an ApiFailure.
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback2.onError(error);
                    return;
                }
                callback2.onSuccess((LogoutResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 3:
                result = (MemberRegistGetContractResponse) sample;
                ApiCallback callback3 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback3.onError(error);
                    return;
                }
                callback3.onSuccess((MemberRegistGetContractResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 4:
                result = (MemberRegistJudgeResponse) sample;
                ApiCallback callback4 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback4.onError(error);
                    return;
                }
                callback4.onSuccess((MemberRegistJudgeResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 5:
                result = (MemberRegistRegistResponse) sample;
                ApiCallback callback5 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback5.onError(error);
                    return;
                }
                callback5.onSuccess((MemberRegistRegistResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 6:
                result = (MembersCheckExistsMailaddrResponse) sample;
                ApiCallback callback6 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback6.onError(error);
                    return;
                }
                callback6.onSuccess((MembersCheckExistsMailaddrResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 7:
                result = (MenulistResponse) sample;
                ApiCallback callback7 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback7.onError(error);
                    return;
                }
                callback7.onSuccess((MenulistResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 8:
                result = (NewsUnreadCountResponse) sample;
                ApiCallback callback8 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback8.onError(error);
                    return;
                }
                callback8.onSuccess((NewsUnreadCountResponse) result, (ApiErrorResponse) input, operation);
                return;
            // kind 9 here is unrelated to result code 9; the switch uses kind only, and code is
            // tested inside the case.
            case 9:
                result = (PushTokenResponse) sample;
                ApiCallback callback9 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback9.onError(error);
                    return;
                }
                callback9.onSuccess((PushTokenResponse) result, (ApiErrorResponse) input, operation);
                return;
            case 10:
                result = (SmsCollateResponse) sample;
                ApiCallback callback10 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback10.onError(error);
                    return;
                }
                callback10.onSuccess((SmsCollateResponse) result, (ApiErrorResponse) input, operation);
                return;
            // Every kind outside 0 to 10 lands here, so an unexpected kind casts to
            // SmsSendResponse and throws if the body is another model.
            default:
                result = (SmsSendResponse) sample;
                ApiCallback callback11 = this.callback;
                if (code == 0) {
                } else if (code != 9) {
                    ApiFailure error = new ApiFailure();
                    error.code = code;
                    callback11.onError(error);
                    return;
                }
                callback11.onSuccess((SmsSendResponse) result, (ApiErrorResponse) input, operation);
                return;
        }
    }
}
