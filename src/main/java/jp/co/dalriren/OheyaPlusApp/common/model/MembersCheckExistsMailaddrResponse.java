/*
 * Holds the boxed code and message of a mail-address existence check.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class MembersCheckExistsMailaddrResponse extends BaseResponse {
    public Integer code;
    public String message;
}
