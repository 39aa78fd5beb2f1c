/*
 * A two-level menu reply: an array of categories, each with a name and an array of items. Each
 * item holds a name, a display name, a URL and a primitive int order. The nested classes also
 * extend BaseResponse.
 */
package jp.co.dalriren.OheyaPlusApp.common.model;

import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

public class MenulistResponse extends BaseResponse {
    public Integer code;
    public String message;
    public MenulistCategoryResponse[] menulist;

    public static class MenulistCategoryResponse extends BaseResponse {
        public String category_name;
        public MenulistItemResponse[] child_list;
    }

    public static class MenulistItemResponse extends BaseResponse {
        public String menu_name;
        public String disp_menu_name;
        public String url;
        public int order;
    }
}
