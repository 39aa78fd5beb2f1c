/*
 * Holds the boxed code and the message of a logout reply.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class LogoutResponse extends BaseResponse {
    public Integer code;
    public String message;
}
