/*
 * Holds the boxed code and message of a push-token registration.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class PushTokenResponse extends BaseResponse {
    public Integer code;
    public String message;
}
