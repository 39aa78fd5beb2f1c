/*
 * Fragment with two screens chosen by kind. The InfoHandler constructor gives kind 0, which
 * inflates the boot layout and shows a version string and the license.txt asset through a
 * ViewHolder kept in state. The no-argument constructor gives kind 1, the splash screen: it builds
 * a LoginPresenter from three ModelHolders and wraps it in an SmsAuthenticationModel kept in
 * state. When a connection is available, it decrypts the stored credentials and either logs in or
 * opens LoginActivity. Otherwise it posts a DispatchTask one second later. The untyped state and
 * host fields are cast to different types depending on kind.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.RetrofitCallHelper;

import app.dispatch.TrackerEvent;
import app.support.AppUtils;
import app.worker.DispatchTask;

import binding.ViewHolder;

import app.login2.SmsAuthenticationHolder;

import presenters.LoginPresenter;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.splash.SplashActivity;


import logging.LogHelper;

import main.InfoHandler;

import app.model.ModelHolder;

import network.ConnectionChecker;

import prefs.PrefsHelper;

import crypto.CryptoUtils;

import androidx.fragment.app.Fragment;

import util.StringUtils;

import app.smsauth.SmsAuthenticationModel;

public final class SplashFragment extends Fragment {
    /**
     * Fixed at construction: 0 for the boot/info screen, 1 for the splash screen.
     */
    public final int kind;
    /**
     * Set in onCreateView: a ViewHolder for kind 0 and an SmsAuthenticationModel for kind 1.
     */
    public Object state;
    /**
     * Only the InfoHandler constructor sets it; ActionClickListener casts it to InfoHandler.
     */
    public Object host;

    public SplashFragment() {
        kind = 1;
    }

    public SplashFragment(InfoHandler handler) {
        kind = 0;
        host = handler;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (kind) {
            case 0: {
                // Shows the app version and the bundled license text
                View view = inflater.inflate(R.layout.fragment_boot, container, false);
                // The holder is kept in state so the license text can later be written to its
                // license view.
                ViewHolder holder = new ViewHolder(this, view);
                state = holder;
                ((TextView) holder.versionView).setText("1.10");
                // Each line is appended with "\n" because readLine strips line endings. A file
                // "a\nb" becomes "a\nb\n".
                StringBuilder stringBuilder = new StringBuilder();
                InputStream inputStream = null;
                BufferedReader bufferedReader = null;
                try {
                    try {
                        inputStream = OheyaPlusApplication.instance.getAssets().open("license.txt");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            stringBuilder.append(readLine);
                            stringBuilder.append("\n");
                        }
                    } catch (Exception e) {
                        // On a read failure any partly read text is dropped, so the license view
                        // shows nothing.
                        stringBuilder = new StringBuilder();
                        LogHelper.tracker.getClass();
                        TrackerEvent.broadcastInfo();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    }
                } catch (Exception e) {
                    stringBuilder = new StringBuilder();
                    LogHelper.tracker.getClass();
                    TrackerEvent.broadcastInfo();
                }
                ((TextView) ((ViewHolder) state).licenseView).setText(stringBuilder.toString());
                return view;
            }
            default: {
                View view = inflater.inflate(R.layout.fragment_splash, container, false);
                ModelHolder limitHolder = new ModelHolder(new RetrofitCallHelper(4));
                ModelHolder serviceHolder = new ModelHolder(new RetrofitCallHelper(6));
                ModelHolder callHolder = new ModelHolder(new RetrofitCallHelper(6));
                LoginPresenter dependencies = new LoginPresenter(limitHolder, serviceHolder, callHolder);
                SmsAuthenticationModel viewModel = new SmsAuthenticationModel(20, false);
                // The model keeps both the presenter and this fragment; the login branch reads the
                // fragment back as owner.
                viewModel.repository = dependencies;
                viewModel.fragment = this;
                state = viewModel;
                ConnectionChecker.getInstance().getClass();
                // Without a connection the code skips both login and LoginActivity and goes to the
                // delayed task.
                if (ConnectionChecker.isAvailable()) {
                    TrackerEvent tracker = LogHelper.tracker;
                    tracker.getClass();
                    TrackerEvent.broadcastInfo();
                    SmsAuthenticationModel model = (SmsAuthenticationModel) state;
                    model.getClass();
                    // Log in automatically with the stored credentials
                    String memberCd = CryptoUtils.decrypt(PrefsHelper.getString("MEMBER_CD"), "appMemberCd_key");
                    String password = CryptoUtils.decrypt(PrefsHelper.getString("PASSWORD"), "appPassWord_key");
                    boolean memberCdEmpty = StringUtils.isEmpty(memberCd);
                    SplashFragment owner = (SplashFragment) model.fragment;
                    // Auto-login needs both the member code and the password to be non-empty after
                    // decryption. Otherwise the user is sent to LoginActivity.
                    if (!memberCdEmpty && !StringUtils.isEmpty(password)) {
                        owner.getClass();
                        // The dialog is shown before the login request. The SmsAuthenticationHolder
                        // receives the result.
                        AppUtils.showSplashDialog();
                        SmsAuthenticationHolder callback = new SmsAuthenticationHolder(13, model);
                        ((LoginPresenter) model.repository).login(memberCd, password, true, callback);
                    } else {
                        owner.getClass();
                        tracker.getClass();
                        TrackerEvent.broadcastInfo();
                        // Neither constructor sets host for kind 1. It must hold a SmsAuthenticationHolder
                        // targeting a SplashActivity before the view is created, or this line
                        // throws.
                        Context context = (SplashActivity) ((SmsAuthenticationHolder) owner.host).delegate;
                        context.getClass();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // setFlags replaces every flag, leaving only FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Puts a null error message under the extra key.
                        intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", (String) null);
                        context.startActivity(intent);
                    }
                } else {
                    LogHelper.tracker.getClass();
                    TrackerEvent.broadcastInfo();
                    // new Handler() binds to the current thread's Looper; the task built with this
                    // fragment runs after 1000 ms.
                    new Handler().postDelayed(new DispatchTask(28, this), 1000L);
                }
                // The inflated splash view is returned on every path, whether or not a login or
                // navigation was started.
                return view;
            }
        }
    }
}
