/*
 * Inflates the home layout, wires its button, and then logs in again with the credentials held in
 * UserSession. The session is read, cleared, and the splash dialog shown before the login call
 * starts, and the result is delivered to a ButtonBinder wrapped in a TrackerEvent.
 */
package app.ui;

import app.network.RetrofitCallHelper;
import session.UserSession;
import presenters.LoginPresenter;
import androidx.fragment.app.Fragment;
import app.crashlytics.SettingsProvider;
import app.dispatch.TrackerEvent;
import app.support.AppUtils;
import app.model.ModelHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 * Fragment that logs in again with the stored credentials.
 */
public class HomeFragment extends Fragment {

    /** Hosting activity. */
    public HostActivity host;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        // This binder only attaches the button's click listener and is not kept.
        new ButtonBinder(this, root);

        LoginPresenter core = new LoginPresenter(
                new ModelHolder(new RetrofitCallHelper(4)),
                new ModelHolder(new SettingsProvider(6)),
                new ModelHolder(new RetrofitCallHelper(6)));
        ButtonBinder holder = new ButtonBinder(this, core);

        // Read the stored credentials before the session is cleared.
        String email = UserSession.getInstance().mailAddress;
        String password = UserSession.getInstance().password;

        // The clear must follow the two reads, or empty credentials would be passed to login.
        UserSession.getInstance().clear();

        AppUtils.showSplashDialog();

        core.login(email, password, true, new TrackerEvent(2, holder));

        return root;
    }
}
