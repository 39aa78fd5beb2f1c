/*
 * Reply to a first password change; password_error_message sits beside the general message.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class FirstPasswordChangeResponse extends BaseResponse {
    public Integer code;
    public String message;
    public String password_error_message;
}
