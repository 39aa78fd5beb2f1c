/*
 * SMS send reply; sms_specific_id sits beside the code and the message.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class SmsSendResponse extends BaseResponse {
    public Integer code;
    public String message;
    public String sms_specific_id;
}
