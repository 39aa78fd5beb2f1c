/*
 * Holds a boxed code and unread_count, either of which stays null until set.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class NewsUnreadCountResponse extends BaseResponse {
    public Integer code;
    public Integer unread_count;
}
