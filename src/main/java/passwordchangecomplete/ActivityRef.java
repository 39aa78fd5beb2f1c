package passwordchangecomplete;

import app.model.ModelHolder;
import app.network.RetrofitCallHelper;
import app.session.SessionManager;
import app.smsauth.SmsAuthenticationModel;
import app.support.AppUtils;
import app.ui.ClickHandler;

import app.dispatch.TrackerEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.G1_2;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;

import presenters.LoginPresenter;

/**
 * 初回ログイン時パスワード変更完了画面のフラグメント。
 *
 * On a fresh start the member is signed in again with the new password (kept in SessionManager by
 * the change reply), so the session and the saved login use it. The result goes to TrackerEvent's
 * default LoginCallback branch through a SmsAuthenticationModel whose view is this fragment: it
 * only closes the overlay, or shows error_relogin_failed / the error text. The button
 * (ClickHandler kind 1, which reads this fragment as G1_2.m) opens the main tab screen.
 */
public final class ActivityRef extends Fragment {

    /** The FirstPasswordChangeCompleteActivity; ClickHandler kind 1 starts the tab screen from it. */
    public Object host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 再生成時は host が設定されないため、ホストのアクティビティを使う
        if (this.host == null) {
            this.host = requireActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_password_change_complete, container, false);
        G1_2 clickTarget = new G1_2();
        clickTarget.m = this;
        ((OheyaButton) root.findViewById(R.id.button)).setOnClickListener(new ClickHandler(1, clickTarget));

        if (savedInstanceState != null) {
            return root;
        }
        // 新しいパスワードで再ログイン
        LoginPresenter presenter = new LoginPresenter(
                new ModelHolder(new RetrofitCallHelper(4)),
                new ModelHolder(new RetrofitCallHelper(6)),
                new ModelHolder(new RetrofitCallHelper(6)));
        SmsAuthenticationModel model = new SmsAuthenticationModel(1, false);
        model.presenter = presenter;
        model.view = this;
        SessionManager session = SessionManager.getInstance();
        AppUtils.showSplashDialog();
        presenter.login(session.memberCd, session.password, session.loginFlag, new TrackerEvent(1, model));
        return root;
    }
}
