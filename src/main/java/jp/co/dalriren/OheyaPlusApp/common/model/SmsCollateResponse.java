/*
 * Holds the boxed code and message of an SMS passcode check.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class SmsCollateResponse extends BaseResponse {
    public Integer code;
    public String message;
}
