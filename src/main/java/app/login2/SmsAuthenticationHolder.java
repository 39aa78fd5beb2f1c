/*
 * Bundles many unrelated callback roles into one class: login results, web-page URL checks, menu
 * popups, an SMS-send API reply, profile-install results, Gson object construction, key-listener
 * wrapping, session-event logging and emoji input toggling. Each instance carries an int type
 * fixed at construction and an untyped delegate. Methods that serve more than one role switch on
 * type and then cast the delegate to the object that role expects, while the rest cast it
 * directly. An instance must therefore only receive the callbacks that match the delegate it was
 * built with, or the cast fails with ClassCastException. Login callbacks reach the splash activity
 * through another instance of this class stored as the splash fragment's host.
 */
package app.login2;

import phoneauth.PhoneAuthState;

import global.AppGlobal;

import app.util.Dependencies;
import checks.NullChecks;

import tasks.PostMenuTask;

import webview.WebViewBinding;
import webview.WebViewWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.emoji2.text.EmojiCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.login.LoginCallback;

import com.google.android.gms.internal.measurement.G1_2;
import com.google.gson.JsonIOException;

import app.task.ResultCallback;

import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import menu.MenuHost;
import app.touch.PopupConfig;


import widget.MenuViewCallback;
import widget.ActionBarHolder;
import widget.FragmentMenuHost;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReadWriteLock;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsSendResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;
import jp.co.dalriren.OheyaPlusApp.view.splash.SplashActivity;
import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

import reporting.ScheduleCallback;

import sessions.AppSessionEvent;

import retrofit2.Response;

import app.config.AppConfig;
import app.config.ScreenNames;

import app.dispatch.TrackerEvent;

import app.session.SessionManager;

import app.support.AppUtils;

import app.ui2.SplashFragment;

import app.webview.UrlHandler;

import app.api.ApiCallback;
import app.api.ApiFailure;

import prefs.PrefsHelper;

import session.UserSession;

import logging.LogHelper;

import app.smsauth.SmsAuthenticationModel;

import util.StringUtils;

import com.google.gson.internal.ObjectConstructor;

import app.registphone.RegistPhoneNumberFragment;

import registweb.RegistWebFragment;

import app.dialog.DialogHelper;

import compat.AppRestrictions;
import androidx.core.content.ContextCompat;

import emoji.EmojiInputWatcher;
import emoji.WrappedKeyListener;

import encoding.EventTransformer;

import eventlog.EventEncoding;
import com.google.android.datatransport.Priority;
import eventlog.LogEvent;
import com.google.android.datatransport.TransportFactory;

import dispatch.DefaultTransportFactory;

import com.google.firebase.inject.Provider;

/**
 * Shared callback adapter; {@link #type} selects which behaviour the callbacks below perform
 * for the object held in {@link #delegate}.
 */
public final class SmsAuthenticationHolder implements LoginCallback, UrlHandler, ResultCallback, ApiCallback, MenuViewCallback, MenuPresenter.Callback, MenuCallback, ObjectConstructor {
    /**
     * Fixed per instance. The constructors set 20, 8 and 15, and the two-argument constructor
     * takes any value. Methods that switch on it treat 0, 1, 9 and 18 as their special cases and
     * send every other value to their default branch.
     */
    public final int type;
    /**
     * Untyped so one class can serve every role. Each method casts it to what it needs, for
     * example a SmsAuthenticationModel for the login callbacks or a Constructor for construct()
     * with type 18.
     */
    public Object delegate;

    /**
     * Leaves delegate null, so only methods that never read the delegate, such as onCancel, can be
     * used on such an instance.
     */
    public SmsAuthenticationHolder() {
        type = 20;
    }

    public SmsAuthenticationHolder(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Wraps the field in a TrackerEvent so that wrapKeyListener and setEnabled can reach the
     * field's EmojiInputWatcher through the delegate's value.
     */
    public SmsAuthenticationHolder(EditText text) {
        type = 8;
        delegate = new TrackerEvent(text);
    }

    /**
     * Keeps the private preferences file as the delegate and clears it when the install appears to
     * be restored from a backup. The marker lives in the no-backup directory, which the platform
     * leaves out of backups, so a restored install has preferences but no marker. On a fresh
     * install there is no marker and the preferences are empty, so the marker is created and
     * nothing is cleared. On a restored install the preferences are not empty and are cleared.
     */
    public SmsAuthenticationHolder(Context context) {
        type = 15;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        delegate = sharedPreferences;
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // A missing marker file after creation means the preferences were restored from a backup.
        if (!marker.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime; the emptiness
                // check is then skipped and the data kept.
                if (marker.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the cleared state is on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged, at debug level, and the
                // preferences stay untouched. Because the marker is still missing, the check runs
                // again at the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    private final void ignoreUri(Uri uri) {
    }

    /**
     * Handles the reply of a login call. Type 0 serves the login web view: success (resultCode 1)
     * sets loginStep to 3 and loads the URI the fragment stored, and any other code sends the
     * session back to login. Every other type serves the splash screen and starts either the main
     * tab activity or the login activity in a new task.
     */
    @Override
    public void onLoginResult(int resultCode, LoginResponse response) {
        switch (type) {
            case 0: {
                SmsAuthenticationModel model = (SmsAuthenticationModel) this.delegate;
                if (resultCode == 1) {
                    TrackerEvent tracker = LogHelper.tracker;
                    // getClass() on the tracker only forces a NullPointerException when it is
                    // null; the logging call itself is static.
                    tracker.getClass();
                    TrackerEvent.broadcastInfo();
                    LoginWebFragment fragment = (LoginWebFragment) model.fragment;
                    fragment.getClass();
                    TrackerEvent.broadcastInfo();
                    fragment.loginStep = 3;
                    Uri uri = fragment.loginUri;
                    fragment.loginUri = null;
                    // The stored URI is cleared before it is loaded, so it is used once;
                    // fragment.loginUri must be set before a successful result arrives.
                    fragment.loadUrl(uri.toString());
                } else {
                    TrackerEvent tracker2 = LogHelper.tracker;
                    tracker2.getClass();
                    TrackerEvent.broadcastInfo();
                    LoginWebFragment fragment2 = (LoginWebFragment) model.fragment;
                    // The loading dialog is dismissed only while the fragment is still at step 1;
                    // at any other step only a log line is written before the redirect.
                    if (fragment2.loginStep != 1) {
                        tracker2.getClass();
                        TrackerEvent.broadcastInfo();
                    } else {
                        AppUtils.dismissLoadingDialog();
                    }
                    LoginWebFragment fragment3 = (LoginWebFragment) model.fragment;
                    fragment3.getClass();
                    tracker2.getClass();
                    TrackerEvent.broadcastInfo();
                    SessionManager instance = SessionManager.getInstance();
                    instance.getClass();
                    SessionManager.redirectToLogin();
                }
                return;
            }
            default: {
                Object[] emptyArgs = new Object[0];
                TrackerEvent tracker = LogHelper.tracker;
                tracker.getClass();
                TrackerEvent.broadcastInfo(emptyArgs);
                SmsAuthenticationModel model = (SmsAuthenticationModel) this.delegate;
                ((SplashFragment) model.fragment).getClass();
                AppUtils.dismissLoadingDialog();
                if (resultCode == 1) {
                    SplashFragment splash = (SplashFragment) model.fragment;
                    splash.getClass();
                    TrackerEvent.broadcastInfo();
                    // The splash fragment's host must be another instance of this class whose
                    // delegate is the SplashActivity, and that activity starts the next screen.
                    SplashActivity activity = (SplashActivity) ((SmsAuthenticationHolder) splash.host).delegate;
                    activity.getClass();
                    Intent intent = new Intent(activity, GlobalTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    SplashFragment splash = (SplashFragment) model.fragment;
                    splash.getClass();
                    Object[] noArgs = new Object[0];
                    tracker.getClass();
                    TrackerEvent.broadcastInfo(noArgs);
                    SplashActivity activity = (SplashActivity) ((SmsAuthenticationHolder) splash.host).delegate;
                    activity.getClass();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On a plain failure the extra is null, whereas onLoginError passes a text
                    // mapped from the error code.
                    intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", (String) null);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }

    /**
     * Forwards hover events to the callback in the delegate's E field and does nothing when none
     * is set.
     */
    @Override
    public void onMenuItemHovered(MenuBuilder menu) {
        MenuCallback callback = ((widget.MenuViewFields) this.delegate).E;
        if (callback != null) {
            callback.onMenuItemHovered(menu);
        }
    }

    /**
     * Under type 1 it returns true only for the app-settings page, meaning the URL was handled
     * here. Every other URL and every other type returns false. Along the way it records visits to
     * known pages and shows or hides the header banner.
     */
    @Override
    public boolean canHandleUrl(Uri uri) {
        switch (type) {
            case 1: {
                LoginWebFragment fragment = (LoginWebFragment) this.delegate;
                fragment.getClass();
                String uriStr = uri.toString();
                // Splitting on the first '?' drops the query, so .../mypage?id=3 becomes
                // .../mypage and query parameters do not defeat the exact comparison below.
                String urlBeforeQueryParam = uriStr.split("\\?", 0)[0];
                String[] allowedUrls = AppConfig.currentsUrls;
                for (String currentUrl : allowedUrls) {
                    if (StringUtils.areEqual(currentUrl, urlBeforeQueryParam)) {
                        Object[] noArgs = new Object[0];
                        TrackerEvent tracker = LogHelper.tracker;
                        tracker.getClass();
                        TrackerEvent.broadcastInfo(noArgs);
                        WebViewWrapper webViewWrapper = fragment.webViewWrapper;
                        PhoneAuthState autoSignIn = webViewWrapper.binding.state;
                        autoSignIn.markVisited(uri);
                        // Stops at the first match, so a URL listed twice is marked only once.
                        break;
                    }
                }
                WebViewWrapper webViewWrapper2 = fragment.webViewWrapper;
                PhoneAuthState model = webViewWrapper2.binding.state;
                model.getClass();
                String[] urls = AppConfig.hmMatchUrls;
                boolean matched = false;
                // Does not stop early; matched only records whether any entry is the same page.
                for (String current : urls) {
                    if (AppUtils.isSamePage(uri.toString(), current)) {
                        matched = true;
                    }
                }
                WebViewBinding binding = (WebViewBinding) model.binding;
                // The banner is hidden on matching pages and shown on all others. This runs before
                // the settings check, so the settings page first gets the visibility chosen here.
                if (matched) {
                    RelativeLayout relativeLayout = (RelativeLayout) binding.header.banner;
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    RelativeLayout relativeLayout2 = (RelativeLayout) binding.header.banner;
                    relativeLayout2.setVisibility(View.VISIBLE);
                }
                if (AppUtils.isSamePage(uri.toString(), "https://rental-portal.example/app_setting")) {
                    Object[] args = new Object[0];
                    TrackerEvent tracker2 = LogHelper.tracker;
                    tracker2.getClass();
                    TrackerEvent.broadcastInfo(args);
                    WebViewBinding webFragment = webViewWrapper2.binding;
                    webFragment.getClass();
                    OheyaPlusApplication.trackScreen(ScreenNames.appSetting);
                    // Re-enables the banner on the settings page after the screen view is tracked,
                    // then claims the URL.
                    webFragment.setBannerEnabled(true);
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Cancels everything pending on the handler, then schedules a PostMenuTask 200 ms from now for
     * the popup after the one that owns menu. With three entries and menu owned by entry 1, the
     * task gets entry 2. If menu belongs to entry 2, the task gets null. If no entry owns menu,
     * nothing is posted.
     */
    @Override
    public void postMenuUpdate(MenuBuilder menu, MenuItem menuInfo) {
        MenuHost impl = (MenuHost) this.delegate;
        // A null token removes every pending callback and message, not only those for this menu.
        impl.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = impl.items;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            PopupConfig item = (PopupConfig) arrayList.get(index);
            if (menu == item.popupHelper) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        PopupConfig popupLayout = nextIndex < arrayList.size() ? (PopupConfig) arrayList.get(nextIndex) : null;
        PostMenuTask postMenuTask = new PostMenuTask(this, popupLayout, menuInfo, menu, 6);
        long j = SystemClock.uptimeMillis() + 200L;
        // Posting with menu as the token lets cancelPendingMenu remove exactly this task.
        impl.handler.postAtTime(postMenuTask, menu, j);
    }

    /**
     * Refuses to reopen the holder's current menu. Otherwise it forwards to the registered
     * callback and returns its answer, or false when no callback is set.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ActionBarHolder actionBar = (ActionBarHolder) this.delegate;
        if (menu == actionBar.currentMenu) {
            return false;
        }
        MenuItemImpl subMenuImpl = (MenuItemImpl) menu;
        // The cast requires menu to be a MenuItemImpl, and a missing sub-menu throws
        // NullPointerException before the callback runs.
        subMenuImpl.subMenu.getClass();
        actionBar.getClass();
        MenuPresenter.Callback callback = actionBar.callback;
        boolean ret = false;
        if (callback != null) {
            ret = callback.onOpenSubMenu(menu);
        }
        return ret;
    }

    /**
     * Failure path of the SMS-send request: it logs, closes the loading dialog and shows the
     * generic error dialog, whatever the failure code.
     */
    @Override
    public void onError(ApiFailure error) {
        int errorCode = error.code;
        Object[] emptyArgs = new Object[0];
        TrackerEvent tracker = LogHelper.tracker;
        tracker.getClass();
        TrackerEvent.broadcastInfo(emptyArgs);
        PhoneAuthState autoSignIn = (PhoneAuthState) this.delegate;
        ((RegistPhoneNumberFragment) autoSignIn.fragment).getClass();
        AppUtils.dismissLoadingDialog();
        DialogHelper.showError();
    }

    /**
     * Reply of the SMS-send request, with three outcomes. An error body shows the generic error
     * dialog. A present response with code 0 stores sms_specific_id in the user session and opens
     * the SMS authentication screen. Anything else shows the server's message in the phone-number
     * fragment.
     */
    @Override
    public void onSuccess(BaseResponse baseRes, ApiErrorResponse errorResponse, Response response) {
        SmsSendResponse res = (SmsSendResponse) baseRes;
        PhoneAuthState autoSignIn = (PhoneAuthState) this.delegate;
        ((RegistPhoneNumberFragment) autoSignIn.fragment).getClass();
        AppUtils.dismissLoadingDialog();
        if (errorResponse != null) {
            AppUtils.dismissLoadingDialog();
            errorResponse.toString();
            Object[] noArgs = new Object[0];
            TrackerEvent tracker = LogHelper.tracker;
            tracker.getClass();
            TrackerEvent.broadcastInfo(noArgs);
            DialogHelper.showError();
            return;
        } else if (response != null && res.code.intValue() == 0) {
            UserSession userSession = UserSession.getInstance();
            String str = res.sms_specific_id;
            // The id is stored before openSmsAuthentication runs, so it is already in the session
            // when the next screen opens.
            userSession.smsSpecificId = str;
        } else {
            // 送信できなかった場合はメッセージを表示し、SMS 認証画面へは進まない
            ((RegistPhoneNumberFragment) autoSignIn.fragment).showError(res.message);
            return;
        }
        ((RegistPhoneNumberFragment) autoSignIn.fragment).openSmsAuthentication();
    }

    /**
     * Runs after a page loads in the login web view (type 1); other types do nothing. It clears a
     * pending push scheme once the user has left the login page. On API 31 and newer it also shows
     * a one-time alert on the site's base page.
     */
    @Override
    public void onPageLoaded(Uri uri) {
        switch (type) {
            case 1: {
                LoginWebFragment fragment = (LoginWebFragment) this.delegate;
                fragment.getClass();
                String lastUrl = AppGlobal.getInstance().pushScheme;
                boolean isEmpty = StringUtils.isEmpty(lastUrl);
                String loginUri = "https://rental-portal.example/login";
                // A push scheme is kept while the login page is showing and cleared on the first
                // other page; when no scheme is set, nothing happens.
                if (!isEmpty && !AppUtils.isSamePage(uri.toString(), loginUri)) {
                    Object[] noArgs = new Object[0];
                    TrackerEvent tracker = LogHelper.tracker;
                    tracker.getClass();
                    TrackerEvent.broadcastInfo(noArgs);
                    AppGlobal.getInstance().pushScheme = "";
                }
                int apiLevel = Build.VERSION.SDK_INT;
                int minimumApiLevel = 31;
                if (apiLevel >= minimumApiLevel) {
                    String url2 = uri.toString();
                    String baseUrl = "https://rental-portal.example/";
                    boolean isSameUrl2 = AppUtils.isSamePage(url2, baseUrl);
                    if (isSameUrl2) {
                        // Carry the flag over from the default preferences, then show the alert only once.
                        boolean showAlertFlg = PrefsHelper.getDefaultPrefs().getBoolean("HIBERNATION_ALERT_SHOW_FLG", false);
                        // The flag as read from the platform's default preferences file, which is
                        // the source of the migration.
                        boolean showAlertFlgMigrated = PreferenceManager.getDefaultSharedPreferences(OheyaPlusApplication.appContext).getBoolean("HIBERNATION_ALERT_SHOW_FLG", false);
                        // Copies only a true value, and only while the target still says false, so
                        // a flag that is already set is left alone. The flag is then re-read so
                        // that the copied value decides below.
                        if (!showAlertFlg && showAlertFlgMigrated) {
                            SharedPreferences.Editor editMigrated = PrefsHelper.getEditor();
                            editMigrated.putBoolean("HIBERNATION_ALERT_SHOW_FLG", showAlertFlgMigrated);
                            editMigrated.apply();
                            showAlertFlg = PrefsHelper.getDefaultPrefs().getBoolean("HIBERNATION_ALERT_SHOW_FLG", false);
                        }
                        try {
                            if (!showAlertFlg) {
                                // Waits on the returned result on the current thread. The alert
                                // appears only when the status equals 5.
                                int hibernationInt = AppRestrictions.getUnusedAppRestrictionsStatus(OheyaPlusApplication.appContext).get().intValue();
                                int hibernationApp = 5;
                                if (hibernationInt == hibernationApp) {
                                    NullChecks.showHibernationAlert();
                                    SharedPreferences.Editor edit = PrefsHelper.getEditor();
                                    edit.putBoolean("HIBERNATION_ALERT_SHOW_FLG", true);
                                    // Recording the flag after the alert is shown makes it
                                    // one-time. If the status check throws, the flag stays false
                                    // and the check repeats on the next load of the base page.
                                    edit.apply();
                                }
                            }
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Logs a fixed diagnostic under the ProfileInstaller tag. It reads no state, so it works even
     * without a delegate.
     */
    @Override
    public void onCancel() {
        String str = "ProfileInstaller";
        Log.d(str, "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns a profile-install result code into its name, logs it and hands the code to the
     * ProfileInstallReceiver held as delegate. Codes that have no name here, 9 included, are
     * logged with an empty message.
     */
    @Override
    public void onResult(int resultCode, Object data) {
        String resultCodeString;
        switch (resultCode) {
            case 1: {
                resultCodeString = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                resultCodeString = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                resultCodeString = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                resultCodeString = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                resultCodeString = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default:
                resultCodeString = "";
                break;
        }
        String str = "ProfileInstaller";
        // Only codes 6, 7 and 8 are logged as errors; for these codes data must be a Throwable or
        // null, or the cast fails.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e(str, resultCodeString, (Throwable) data);
        } else {
            Log.d(str, resultCodeString);
        }
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.delegate;
        // The receiver's result code is set for every code, named or not.
        receiver.setResultCode(resultCode);
    }

    /**
     * Handles a failed login. Type 0 mirrors the failure branch of onLoginResult for the web view.
     * Any other type serves the splash screen: it deletes the stored member code and password,
     * maps errorCode to a message and opens the login activity with that message.
     */
    @Override
    public void onLoginError(int errorCode) {
        switch (type) {
            case 0: {
                Object[] emptyArgs = new Object[0];
                TrackerEvent tracker = LogHelper.tracker;
                tracker.getClass();
                TrackerEvent.broadcastInfo(emptyArgs);
                SmsAuthenticationModel model = (SmsAuthenticationModel) this.delegate;
                if (((LoginWebFragment) model.fragment).loginStep != 1) {
                    Object[] noArgs = new Object[0];
                    tracker.getClass();
                    TrackerEvent.broadcastInfo(noArgs);
                } else {
                    AppUtils.dismissLoadingDialog();
                }
                LoginWebFragment fragment = (LoginWebFragment) model.fragment;
                fragment.getClass();
                Object[] noArgs2 = new Object[0];
                tracker.getClass();
                TrackerEvent.broadcastInfo(noArgs2);
                SessionManager instance = SessionManager.getInstance();
                instance.getClass();
                SessionManager.redirectToLogin();
                return;
            }
            default: {
                Object[] emptyArgs = new Object[0];
                TrackerEvent tracker = LogHelper.tracker;
                tracker.getClass();
                TrackerEvent.broadcastInfo(emptyArgs);
                SmsAuthenticationModel model = (SmsAuthenticationModel) this.delegate;
                ((SplashFragment) model.fragment).getClass();
                AppUtils.dismissLoadingDialog();
                SessionManager.getInstance().getClass();
                // Drop the stored credentials before returning to the login screen.
                SharedPreferences.Editor editor = PrefsHelper.getEditor();
                editor.remove("MEMBER_CD");
                editor.remove("PASSWORD");
                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                editor.apply();
                String message = Dependencies.errorMessageFor(errorCode);
                SplashFragment splash = (SplashFragment) model.fragment;
                splash.getClass();
                Object[] noArgs = new Object[0];
                tracker.getClass();
                TrackerEvent.broadcastInfo(noArgs);
                SplashActivity activity = (SplashActivity) ((SmsAuthenticationHolder) splash.host).delegate;
                activity.getClass();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", message);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Hands the URL decision to the login web fragment for type 1 and to the registration web
     * fragment for every other type.
     */
    @Override
    public boolean isSpecialUrl(Uri uri) {
        switch (type) {
            case 1: {
                LoginWebFragment fragment = (LoginWebFragment) this.delegate;
                return fragment.handleLoginUrl(uri);
            }
            default:
                return ((RegistWebFragment) this.delegate).handleLoginUrl(uri);
        }
    }

    /**
     * Builds an object for JSON deserialization. Type 18 calls a no-argument Constructor: an
     * exception thrown inside it becomes the cause of a RuntimeException, and an access failure
     * becomes an AssertionError. Other types make an empty EnumSet from a parameterized type, so
     * EnumSet<Color> gives EnumSet.noneOf(Color.class). A raw EnumSet, or an element type that is
     * not a Class such as a type variable, throws JsonIOException.
     */
    @Override
    public Object construct() {
        switch (type) {
            case 18: {
                Constructor constructor = (Constructor) this.delegate;
                try {
                    // Passing null as the varargs array means the constructor is called with no
                    // arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
                } catch (IllegalAccessException e3) {
                    throw new AssertionError(e3);
                }
            }
            default: {
                Type enumSetType = (Type) this.delegate;
                if (!(enumSetType instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + enumSetType.toString());
                }
                // Only the first type argument is read, since EnumSet takes exactly one.
                Type elementType = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new JsonIOException("Invalid EnumSet type: " + enumSetType.toString());
                }
                return EnumSet.noneOf((Class) elementType);
            }
        }
    }

    /**
     * For a closing MenuItemImpl it clears the visible flag on the provider, then forwards the
     * close to the registered callback if one is set. Other menus are only forwarded.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof MenuItemImpl) {
            ((MenuItemImpl) menu).support.getProvider().setVisibleFlag(false);
        }
        MenuPresenter.Callback callback = ((ActionBarHolder) this.delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Removes only the tasks that postMenuUpdate posted with this menu as the token, leaving
     * pending work for other menus in place.
     */
    @Override
    public void cancelPendingMenu(MenuBuilder menu, MenuItem item) {
        MenuHost impl = (MenuHost) this.delegate;
        impl.handler.removeCallbacksAndMessages(menu);
    }

    /**
     * The answer is false when the delegate's J field holds no listener. Otherwise the listener
     * must be a FragmentMenuHost, its fragment manager's list is scanned, and the first entry
     * whose a.o() returns true makes the answer true.
     */
    @Override
    public boolean hasVisibleActions(MenuItem item) {
        ActionMenuView.OnMenuItemClickListener listener = ((widget.MenuViewFields) this.delegate).J;
        if (listener != null) {
            // A CopyOnWriteArrayList iterator works on a snapshot, so changes to the list during
            // the scan neither throw nor show up.
            CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList) ((FragmentMenuHost) listener).host.fragmentManager.fragments;
            Iterator iterator = callbacksList.iterator();
            while (iterator.hasNext()) {
                androidx.fragment.app.D_2 menuDispatcher = (androidx.fragment.app.D_2) iterator.next();
                if (menuDispatcher.a.o()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Finishes the activity held as delegate: a SimpleWebViewActivity for type 9 and a
     * TempRegistWebViewActivity for any other type.
     */
    public void finishActivity() {
        switch (type) {
            case 9:
                ((SimpleWebViewActivity) this.delegate).finish();
                return;
            default:
                ((TempRegistWebViewActivity) this.delegate).finish();
                return;
        }
    }

    /**
     * Wraps a key listener at most once. A NumberKeyListener or an already wrapped listener is
     * returned unchanged, null stays null, and any other listener is wrapped in a
     * WrappedKeyListener. Returning wrapped input as it is keeps repeated calls from nesting
     * wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            ((G1_2) ((TrackerEvent) this.delegate).value).getClass();
            if (!(listener instanceof WrappedKeyListener)) {
                if (listener == null) {
                    listener = null;
                } else if (!(listener instanceof NumberKeyListener)) {
                    listener = new WrappedKeyListener(listener);
                }
            }
        }
        return listener;
    }

    /**
     * Opens the app-quality session transport from the factory supplied by the delegate's Provider
     * and sends the event at default priority. Events are encoded as JSON through an
     * EventTransformer bound to this instance. The provider is asked on each call, so the factory
     * is not kept here.
     */
    public void logSessionEvent(AppSessionEvent event) {
        TransportFactory transportFactory = (TransportFactory) ((Provider) this.delegate).get();
        EventEncoding encoding = new EventEncoding("json");
        EventTransformer transformer = new EventTransformer(11, this);
        ((DefaultTransportFactory) transportFactory).openTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).send(new LogEvent(event, Priority.DEFAULT, null), new ScheduleCallback(5));
    }

    /**
     * Toggles emoji processing on the wrapped field, and a call with the current state does
     * nothing. A pending EmojiCompat init callback is unregistered first. Turning processing on
     * reprocesses the field's text using EmojiCompat's current load state.
     */
    public void setEnabled(boolean enabled) {
        EmojiInputWatcher watcher = (EmojiInputWatcher) ((G1_2) ((TrackerEvent) this.delegate).value).m;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                emoji.EmojiCompatState emojiCompat = emoji.EmojiCompatState.get();
                EmojiCompat.InitCallback initCallback = watcher.initCallback;
                emojiCompat.getClass();
                NullChecks.checkNotNull("initCallback cannot be null", initCallback);
                ReadWriteLock initLock = emojiCompat.mInitLock;
                // The write lock guards the callback list against concurrent changes, and
                // unlocking in finally releases it even if the removal throws.
                initLock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(initCallback);
                } finally {
                    initLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiCompat.get().getLoadState();
                EmojiInputWatcher.processOnEnable(watcher.editText, loadState);
            }
        }
    }
}
