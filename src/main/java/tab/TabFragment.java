package tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiCallback;
import app.api.ApiFailure;
import app.api.ResponseHandler;
import app.login2.LoginWebFragment;
import app.network.RetrofitCallHelper;
import app.session.SessionManager;
import app.ui2.SplashFragment;
import app.webview.WebViewFragment;

import apiclient.ApiClientFactory;

import global.AppGlobal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.NewsUnreadCountResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import main.InfoHandler;

import retrofit2.Response;

import util.StringUtils;

import webview.WebViewBinding;
import webview.WebViewWrapper;

/**
 * タブ画面（ログイン後のメイン画面）。
 * ポータル WebView（LoginWebFragment）、情報パネル（SplashFragment kind 0、通常は非表示）、
 * ログインで取得したメニュー（カテゴリ順・order 順のボタン）と未読お知らせ件数を表示する。
 * 最初のページは保留 URL（プッシュ・ディープリンク）があればそれ、なければマイページ。
 */
public final class TabFragment extends Fragment {
    public static final String START_URL = "https://app.example/mypage/index";
    private static final String STATE_URL = "TAB_CURRENT_URL";

    public WebViewFragment webViewFragment;
    public View infoContainer;
    public TextView unreadBadge;
    // WebView ができたら読み込む URL
    public String pendingLoadUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoContainer = view.findViewById(R.id.info_container);
        unreadBadge = (TextView) view.findViewById(R.id.txt_unread_badge);

        // ポータル WebView：再生成時は復元されたものを使う。URL 判定が読むので読み込み前に wrapper を設定する
        FragmentManager fm = getChildFragmentManager();
        Fragment restored = fm.findFragmentById(R.id.web_container);
        LoginWebFragment loginWebFragment = restored instanceof LoginWebFragment ? (LoginWebFragment) restored : new LoginWebFragment();
        loginWebFragment.webViewWrapper = new WebViewWrapper(new WebViewBinding(this, view.findViewById(R.id.banner)));
        webViewFragment = loginWebFragment;
        // 情報パネル：復元されたものは引数なしコンストラクタ（自動ログインの kind 1）で作られるため必ず作り直す
        fm.beginTransaction()
                .replace(R.id.web_container, loginWebFragment)
                .replace(R.id.info_container, new SplashFragment(new InfoHandler(this)))
                .commitNow();
        setInfoVisible(false);

        showMenu((LinearLayout) view.findViewById(R.id.menu_container));

        // 最初のページ：再生成時は表示していたページ、それ以外は保留 URL（使ったら消す）かマイページ
        String url = savedInstanceState != null ? savedInstanceState.getString(STATE_URL) : null;
        if (StringUtils.isEmpty(url)) {
            url = AppGlobal.getInstance().pushScheme;
            AppGlobal.getInstance().pushScheme = "";
        }
        pendingLoadUrl = StringUtils.isEmpty(url) ? START_URL : url;
        // ログイン直後なので、保留 URL がポータルのログインページ（LoginWebFragment が保留したもの）でも
        // 再ログイン後（SmsAuthenticationHolder kind 0）と同じく一度だけそのまま読み込む
        loginWebFragment.loginStep = 3;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 子フラグメントの WebView はここまでに作られている
        loadPendingUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WebViewFragment web = webViewFragment;
        String url = pendingLoadUrl;
        if (web != null && web.webView != null && !StringUtils.isEmpty(web.webView.getUrl())) {
            url = web.webView.getUrl();
        }
        outState.putString(STATE_URL, url);
    }

    /**
     * 情報パネルの表示・非表示
     */
    public final void setInfoVisible(boolean visible) {
        if (infoContainer != null) {
            infoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 画面表示中に届いたリンク（プッシュ・ディープリンク・メニュー）を開く。保留 URL は消費する。
     */
    public final void openScheme(String url) {
        AppGlobal.getInstance().pushScheme = "";
        if (StringUtils.isEmpty(url)) {
            return;
        }
        setInfoVisible(false);
        pendingLoadUrl = url;
        loadPendingUrl();
    }

    private void loadPendingUrl() {
        WebViewFragment web = webViewFragment;
        if (StringUtils.isEmpty(pendingLoadUrl) || web == null || web.webView == null) {
            return;
        }
        String url = pendingLoadUrl;
        pendingLoadUrl = null;
        web.loadUrl(url);
    }

    /**
     * ログインで取得したメニュー（SessionManager.menulistResponse）をカテゴリ順、各カテゴリ内は order 順に並べる。
     */
    private void showMenu(LinearLayout menuContainer) {
        menuContainer.removeAllViews();
        MenulistResponse menu = SessionManager.getInstance().menulistResponse;
        if (menu == null || menu.menulist == null) {
            return;
        }
        for (MenulistResponse.MenulistCategoryResponse category : menu.menulist) {
            if (category == null || category.child_list == null) {
                continue;
            }
            List<MenulistResponse.MenulistItemResponse> items = new ArrayList<>(Arrays.asList(category.child_list));
            items.sort(Comparator.comparingInt(item -> item == null ? 0 : item.order));
            for (MenulistResponse.MenulistItemResponse item : items) {
                if (item == null || StringUtils.isEmpty(item.url)) {
                    continue;
                }
                Button button = new Button(requireContext());
                button.setText(!StringUtils.isEmpty(item.disp_menu_name) ? item.disp_menu_name : item.menu_name);
                button.setOnClickListener(new MenuClickListener(this, item.url));
                menuContainer.addView(button);
            }
        }
    }

    /**
     * 未読お知らせ件数（news/getUnreadCount.json）をバッジに表示する。0 件・失敗時は隠す。
     */
    private void loadUnreadCount() {
        new RetrofitCallHelper(3).enqueue(ApiClientFactory.getInstance().getService().getUnreadCount(),
                NewsUnreadCountResponse.class, new ResponseHandler(new UnreadCountCallback(this), 8));
    }

    /**
     * メニュー項目のタップ：その URL を WebView で開く
     */
    public static final class MenuClickListener implements View.OnClickListener {
        public final TabFragment tab;
        public final String url;

        public MenuClickListener(TabFragment tab, String url) {
            this.tab = tab;
            this.url = url;
        }

        @Override
        public final void onClick(View view) {
            tab.openScheme(url);
        }
    }

    /**
     * 未読件数の応答（ResponseHandler kind 8）
     */
    public static final class UnreadCountCallback implements ApiCallback {
        public final TabFragment tab;

        public UnreadCountCallback(TabFragment tab) {
            this.tab = tab;
        }

        @Override
        public final void onSuccess(BaseResponse body, ApiErrorResponse error, Response response) {
            NewsUnreadCountResponse res = (NewsUnreadCountResponse) body;
            int count = res != null && res.unread_count != null ? res.unread_count.intValue() : 0;
            showBadge(count);
        }

        @Override
        public final void onError(ApiFailure failure) {
            showBadge(0);
        }

        private void showBadge(int count) {
            TextView badge = tab.unreadBadge;
            if (tab.getView() == null) {
                return;
            }
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
