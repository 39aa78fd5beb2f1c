/*
 * Holds the boxed code and message returned by a registration judge.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class MemberRegistJudgeResponse extends BaseResponse {
    public Integer code;
    public String message;
}
