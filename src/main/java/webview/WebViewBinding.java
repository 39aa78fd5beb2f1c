package webview;

import android.view.View;

import phoneauth.PhoneAuthState;

import tab.TabFragment;

/**
 * タブ画面の部品（バナーと情報パネル）を URL 判定（SmsAuthenticationHolder kind 1）へ渡す。
 * state はログイン不要ページの訪問記録で、その binding はこのオブジェクト。
 */
public final class WebViewBinding {
    public final TabFragment tabFragment;
    public final PhoneAuthState state;
    public final Header header;

    public WebViewBinding(TabFragment tabFragment, View banner) {
        this.tabFragment = tabFragment;
        this.header = new Header(banner);
        PhoneAuthState authState = new PhoneAuthState();
        authState.binding = this;
        this.state = authState;
    }

    /**
     * アプリ設定ページ（…/app_setting）で true が渡される：情報パネルを表示する。
     */
    public final void setBannerEnabled(boolean enabled) {
        this.tabFragment.setInfoVisible(enabled);
    }

    /**
     * 画面上部のバナー（hmmatch のページでは隠す）
     */
    public static final class Header {
        public final View banner;

        public Header(View banner) {
            this.banner = banner;
        }
    }
}
