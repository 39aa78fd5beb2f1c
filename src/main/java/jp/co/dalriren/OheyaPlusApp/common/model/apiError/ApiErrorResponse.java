/*
 * A generic error reply with a boxed code and a message string.
 */
package jp.co.dalriren.OheyaPlusApp.common.model.apiError;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class ApiErrorResponse extends BaseResponse {
    public Integer code;
    public String message;
}
