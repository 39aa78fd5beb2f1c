/*
 * Login reply fields. manage_flg is a primitive, so it is false unless set, while the boxed code
 * may be null.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class LoginResponse extends BaseResponse {
    public Integer code;
    public String message;
    public String member_id;
    public String nick_name;
    public String passwd_hint;
    public String passwd_hint_ans;
    public String region_cd;
    public boolean manage_flg;
}
