package presenters;

import app.api.ResponseHandler;
import app.login.LoginCallback;
import app.login.LoginResponseCallback;
import app.model.ModelHolder;
import app.network.RetrofitCallHelper;

import apiclient.ApiClientFactory;

import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;

/**
 * ログイン処理の presenter。auth/login.json → プッシュトークン登録 → menu/getList.json の順に
 * LoginResponseCallback（kind 0 / 1 / 2）が進め、結果を callback（LoginCallback）へ返す。
 * ログイン画面・スプラッシュ（自動ログイン）・ポータル WebView の再ログイン・登録完了後の
 * ログインで共用する。
 */
public final class LoginPresenter {
    // プッシュトークン取得用
    public final Object tokenHolder;

    // 今回のログインの入力と途中経過
    public Object memberCd;
    public Object password;
    public Object saveLogin;
    public Object callback;
    public Object loginResponse;
    public Object menuList;

    public LoginPresenter(ModelHolder settingsHolder, ModelHolder tokenHolder, ModelHolder callHolder) {
        this.tokenHolder = tokenHolder;
    }

    /**
     * ログインする。saveLogin が true ならメニュー取得後に会員コードとパスワードを暗号化して保存する。
     */
    public final void login(String memberCd, String password, boolean saveLogin, LoginCallback callback) {
        this.memberCd = memberCd;
        this.password = password;
        this.saveLogin = Boolean.valueOf(saveLogin);
        this.callback = callback;
        this.loginResponse = null;
        this.menuList = null;
        new RetrofitCallHelper(3).enqueue(ApiClientFactory.getInstance().getService().login(memberCd, password),
                LoginResponse.class, new ResponseHandler(new LoginResponseCallback(this, 0), 1));
    }

    /**
     * メニュー一覧を取得する（ログインのクッキーで認証される）。
     */
    public static void loadMenuList(LoginPresenter presenter) {
        new RetrofitCallHelper(3).enqueue(ApiClientFactory.getInstance().getService().getList(),
                MenulistResponse.class, new ResponseHandler(new LoginResponseCallback(presenter, 2), 7));
    }
}
