/*
 * Holds the boxed code and message returned by member registration.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class MemberRegistRegistResponse extends BaseResponse {
    public Integer code;
    public String message;
}
