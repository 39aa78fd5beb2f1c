/*
 * Bundles many unrelated roles into one class: the integer kind set by each constructor decides
 * what value holds, and each method casts value to the type its own role needs. A method is
 * therefore meant only for an instance built for that role. The roles include a consent map that
 * parseConsentString and toString encode as one character per key, a synchronized string map keyed
 * through KeyNames, session start and expiry on a Timer, and log-level routing. The login,
 * registration and first-password-change callbacks all dismiss the loading dialog first, then
 * navigate or show dialogs. Settings pass through three instances: fetchSettings downloads JSON, a
 * parser instance's parseSettings builds Settings, and a kind-5 instance holds the cache file that
 * fetchSettings writes and readCachedSettings reads.
 */
package app.dispatch;

import app.analytics.AnalyticsEventForwarder;

import app.api.ApiCallback;
import app.api.ApiFailure;

import app.cache.PasswordStore;

import passwordchangecomplete.ActivityRef;
import app.smsauth.SmsAuthenticationModel;

import kotlin.jvm.internal.Intrinsics;

import app.common.ProviderSet;

import app.config2.AppPreferences;
import app.config2.BaseHolder;
import app.config2.ConsentKey;
import app.config2.ConsentParser;
import app.config2.ConsentSource;
import app.config2.ConsentStatus;
import app.config2.ContextHolder;
import app.config2.DataStore;
import app.config2.EventLogger;
import app.config2.LogChannel;
import app.config2.LogLevelSwitch;
import app.config2.Logger;
import app.config2.LoggingHolder;
import app.config2.SettingsHolder;
import app.config2.Timer;

import kotlin.coroutines.Continuation;

import app.coroutine.SuspendAction;

import app.crashlytics.SettingsProvider;

import app.dialog.DialogHelper;

import app.enums.EnumOrdinals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.graph.BinaryProvider;
import app.graph.CacheDirectory;
import app.graph.CompositeProvider;
import app.graph.DelegateProvider;
import app.graph.Providers;
import app.graph.QuinaryProvider;
import app.graph.TernaryProvider;
import app.graph.ValueProvider;

import app.holders.ValueBundle;

import app.http.HttpGetRequest;

import app.io.IoUtils;

import app.json.JsonConfig;
import app.json.JsonWriterSession;

import app.keys.KeyNames;

import app.lifecycle.PauseListener;

import app.limits.LimitFactory;

import logging.LogHelper;

import app.login.LoginCallback;

import app.password.PasswordChangeView;

import app.register.RegisterContract;
import app.register.RegisterDialogListener;
import app.register.RegisterPresenter;
import app.register.RegisterView;

import app.runtime.RuntimeConfig;

import app.scope.CachedProvider;

import app.session.SessionManager;

import app.settings.Settings;
import app.settings.SettingsRequest;
import app.settings.SettingsTransform;

import app.storage.CorruptionCallback;
import app.storage.DataHolder;

import app.support.AppUtils;
import app.support.TaskUtils;

import app.tasks.CompletionSource;
import app.tasks.SuccessContinuation;
import app.tasks.SuccessListener;
import tasks.Task;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import app.transform.UpdateTransform;

import app.ui.ButtonBinder;

import app.util.Dependencies;
import checks.NullChecks;

import app.view.ViewController;

import app.webview.UrlHandler;
import app.webview.WebViewFragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import androidx.datastore.core.CorruptionException;
import androidx.fragment.app.X_2;
import androidx.fragment.app.v_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.j0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.FirstPasswordChangeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistRegistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberComplete.InputMemberCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm.InputMemberConfirmActivity;
import jp.co.dalriren.OheyaPlusApp.view.firstpasswordchange.FirstPasswordChangeActivity;
import jp.co.dalriren.OheyaPlusApp.view.firstpasswordchangecomplete.FirstPasswordChangeCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

import org.json.JSONObject;

import retrofit2.Response;

public final class TrackerEvent implements CorruptionCallback, LoginCallback, DataHolder, ApiCallback, SuccessContinuation, EventLogger, UrlHandler, PauseListener, SuccessListener {
    /**
     * Selects the role. It is set once by a constructor and tested by the switches in
     * onLoginResult, onSuccess, onError, onLoginError and toString. Kinds not matched by a switch
     * fall to its default branch.
     */
    public final int kind;
    /**
     * The role's state. Its runtime type follows from kind: a HashMap for the key-value role, an
     * EnumMap from ConsentKey to ConsentSource for 13, and a File for 5. Methods cast it without
     * checking, so calling a method on an instance of the wrong kind fails with
     * ClassCastException.
     */
    public final Object value;

    /**
     * General constructor. The caller must pair kind with a value of the type that later calls
     * cast to: kind 2 with a ButtonBinder and kind 4 with a RegisterPresenter for the callbacks,
     * and a Timer for the session methods.
     */
    public TrackerEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 27. Wires a graph of providers rooted at runtimeConfig and keeps only the resulting
     * ViewController provider as value. Nodes are built in dependency order. The two empty
     * DelegateProviders act as placeholders: they are handed to nodes before their targets exist
     * and are bound further down, which lets earlier nodes depend on later ones.
     */
    public TrackerEvent(RuntimeConfig runtimeConfig) {
        this.kind = 27;
        ValueProvider root = new ValueProvider(runtimeConfig);
        CachedProvider rootChild = CachedProvider.of(new DelegateProvider(root, 3));
        CachedProvider base = CachedProvider.of(new BinaryProvider(root, rootChild, 0));
        CachedProvider clock = CachedProvider.of(Providers.CLOCK);
        CachedProvider baseLink = CachedProvider.of(new BinaryProvider(base, rootChild, 1));
        CachedProvider rootGroup = CachedProvider.of(new TernaryProvider(root, clock, baseLink, 0));
        CachedProvider rootAux = CachedProvider.of(new DelegateProvider(root, 5));
        // Placeholder that is bound below to rootComposite. That node is built from scopedSet,
        // which in turn depends on nodes that already received this placeholder.
        DelegateProvider lateBinding = new DelegateProvider();
        CachedProvider uptimeClock = CachedProvider.of(Providers.UPTIME_CLOCK);
        CachedProvider baseGroup = CachedProvider.of(new TernaryProvider(base, lateBinding, clock, uptimeClock));
        // Placeholder for the store composite. It is bound first, because providerSet and the
        // runtime composite take lateStore itself rather than storeComposite.
        DelegateProvider lateStore = new DelegateProvider();
        CachedProvider baseQuint = CachedProvider.of(new QuinaryProvider(base, lateBinding, lateStore, clock, baseLink, 0));
        CachedProvider baseAux = CachedProvider.of(new DelegateProvider(base, 4));
        CachedProvider baseExtra = CachedProvider.of(new DelegateProvider(base, 2));
        CachedProvider bundle = CachedProvider.of(new ValueBundle(base, lateBinding, baseGroup, uptimeClock, clock, baseLink));
        CachedProvider baseLate = CachedProvider.of(new BinaryProvider(base, lateBinding, 2));
        CachedProvider baseQuintAlt = CachedProvider.of(new QuinaryProvider(base, lateBinding, baseGroup, uptimeClock, clock, 1));
        CachedProvider lateChild = CachedProvider.of(new DelegateProvider(lateBinding, 0));
        CachedProvider groupLink = CachedProvider.of(new TernaryProvider(baseGroup, base, lateChild, 2));
        CachedProvider composite = CachedProvider.of(new CompositeProvider(baseGroup, lateBinding, baseQuint, baseAux, baseExtra, bundle, baseLate, baseQuintAlt, groupLink, 1));
        CachedProvider defaults = CachedProvider.of(Providers.BASE);
        CachedProvider configValue = CachedProvider.of(Providers.CONFIG);
        CachedProvider storeComposite = CachedProvider.of(new CompositeProvider(root, baseGroup, composite, lateBinding, clock, defaults, uptimeClock, configValue, baseLink, 0));
        // A placeholder that already has a delegate is not rebound; construction throws
        // IllegalStateException instead. The inner check applies the same rule to lateBinding.
        if (lateStore.delegate == null) {
            lateStore.delegate = storeComposite;
            // The set gathers existing nodes, including the lateStore placeholder, so it reaches
            // storeComposite only through that indirection.
            ProviderSet providerSet = new ProviderSet(0);
            providerSet.aux = rootAux;
            providerSet.store = lateStore;
            providerSet.clock = clock;
            providerSet.root = root;
            providerSet.child = rootChild;
            providerSet.uptimeClock = uptimeClock;
            providerSet.link = baseLink;
            CachedProvider scopedSet = CachedProvider.of(providerSet);
            CachedProvider rootComposite = CachedProvider.of(new TernaryProvider(root, rootGroup, scopedSet, 3));
            if (lateBinding.delegate == null) {
                lateBinding.delegate = rootComposite;
                CachedProvider rootExtra = CachedProvider.of(new DelegateProvider(root, 6));
                CachedProvider runtime = CachedProvider.of(new CompositeProvider(base, lateBinding, lateStore, rootExtra, baseGroup, clock, defaults, uptimeClock, baseLink, 2));
                CachedProvider.of(new BinaryProvider(runtime, root, 3));
                // value ends up holding this ViewController provider, built from root, base, the
                // runtime composite and a further node derived from root.
                this.value = CachedProvider.of(new ViewController(root, base, runtime, CachedProvider.of(new DelegateProvider(root, 1))));
                return;
            }
            throw new IllegalStateException();
        }
        throw new IllegalStateException();
    }

    /**
     * Kind 15. A null holder fails in Preconditions.checkNotNull, so value is never null for this
     * kind.
     */
    public TrackerEvent(ContextHolder holder) {
        this.kind = 15;
        Preconditions.checkNotNull(holder);
        this.value = holder;
    }

    /**
     * Kind 8. value is the ConnectivityManager system service looked up from context.
     */
    public TrackerEvent(Context context) {
        this.kind = 8;
        this.value = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Allocates an empty container by kind. Kind 9 gets a ThreadLocal, kind 13 an empty consent
     * map, and every other kind a HashMap with initial capacity 14, which is the shape the
     * key-value methods expect.
     */
    public TrackerEvent(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.value = new ThreadLocal();
                return;
            case 13:
                this.value = new EnumMap(ConsentKey.class);
                return;
            default:
                this.value = new HashMap(14);
                return;
        }
    }

    /**
     * Kind 13 copy of the given consent map. Copying into a fresh EnumMap means later setConsent
     * calls do not change the caller's map. Keys that are not ConsentKey make putAll throw.
     */
    public TrackerEvent(EnumMap enumMap) {
        this.kind = 13;
        EnumMap copy = new EnumMap(ConsentKey.class);
        this.value = copy;
        copy.putAll(enumMap);
    }

    /**
     * Kind 1 copy of another key-value instance. other.value must be a HashMap. The read is not
     * synchronized on other, unlike that instance's own accessors.
     */
    public TrackerEvent(TrackerEvent other) {
        this.kind = 1;
        HashMap hashMap = new HashMap(14);
        this.value = hashMap;
        hashMap.putAll((HashMap) other.value);
    }

    /**
     * Kind 5. value is the settings cache file inside the directory held in holder.value.
     * fetchSettings writes this file and readCachedSettings reads it.
     */
    public TrackerEvent(ValueBundle holder) {
        this.kind = 5;
        this.value = new File((File) holder.value, "com.crashlytics.settings.json");
    }

    /**
     * Kind 11. A null textView fails the check before the emoji helper is created.
     */
    public TrackerEvent(TextView textView) {
        this.kind = 11;
        NullChecks.checkNotNull("textView cannot be null", textView);
        this.value = new EmojiTextViewHelper(textView);
    }

    /**
     * Kind 10. A null editText fails the check in the same way before it is wrapped.
     */
    public TrackerEvent(EditText editText) {
        this.kind = 10;
        NullChecks.checkNotNull("editText cannot be null", editText);
        this.value = new com.google.android.gms.internal.measurement.G1_2(editText);
    }

    public static void broadcastDebug(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastDebug(copy);
        }
    }

    public static void broadcastWarning(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastWarning(copy);
        }
    }

    public static void broadcastError(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastError(copy);
        }
    }

    /**
     * Decodes a consent string. The first character must be '1' and the string at least as long as
     * the number of ConsentKey values. Each key, in declaration order, then takes the character at
     * positions 1, 2 and so on. Input failing either test gives an empty kind-13 map rather than
     * an error.
     */
    public static TrackerEvent parseConsentString(String str) {
        EnumMap enumMap = new EnumMap(ConsentKey.class);
        if (str.length() >= ConsentKey.values().length && str.charAt(0) == '1') {
            ConsentKey[] values = ConsentKey.values();
            int index = 1;
            for (ConsentKey consentKey : values) {
                int next = index + 1;
                char charAt = str.charAt(index);
                ConsentSource source = ConsentSource.UNSET;
                ConsentSource[] sources = ConsentSource.values();
                int length = sources.length;
                int i = 0;
                // Linear search over ConsentSource values for a matching code. A character that
                // matches no code leaves the key as UNSET instead of failing.
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    ConsentSource candidate = sources[i];
                    if (candidate.code == charAt) {
                        source = candidate;
                        break;
                    }
                    i++;
                }
                enumMap.put(consentKey, source);
                index = next;
            }
            return new TrackerEvent(enumMap);
        }
        return new TrackerEvent(13);
    }

    /**
     * Wraps a ConsentStatus as kind 14. A null or empty string, or one longer than one character,
     * gives UNINITIALIZED; for example, both "" and "ab" do. A single character is decoded by
     * ConsentParser.fromCode.
     */
    public static TrackerEvent parseInitStatus(String str) {
        ConsentStatus consentStatus;
        if (TextUtils.isEmpty(str) || str.length() > 1) {
            consentStatus = ConsentStatus.UNINITIALIZED;
        } else {
            consentStatus = ConsentParser.fromCode(str.charAt(0));
        }
        return new TrackerEvent(14, consentStatus);
    }

    public static void broadcastInfo(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastInfo(copy);
        }
    }

    public static void broadcastTrace(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastTrace(copy);
        }
    }

    public static void broadcastReset() {
        TrackerEvent[] delegates = LogHelper.delegates;
        for (TrackerEvent delegate : delegates) {
            delegate.getClass();
            broadcastReset();
        }
    }

    public static void broadcastNotice(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastNotice(copy);
        }
    }

    public static void broadcastFatal(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (TrackerEvent delegate : LogHelper.delegates) {
            Object[] copy = Arrays.copyOf(args, args.length);
            delegate.getClass();
            broadcastFatal(copy);
        }
    }

    /**
     * A null str removes the key and a non-empty str stores it. An empty string changes nothing,
     * so an existing value survives. Synchronized on this, like getCachedValue and putKeyValue.
     */
    public synchronized void putStringOrRemove(String key, String str) {
        if (str == null) {
            ((HashMap) this.value).remove(key);
        } else if (str.length() > 0) {
            ((HashMap) this.value).put(key, str);
        }
    }

    /**
     * Writes only when the key's name is absent. The outer lock spans both the check and
     * putKeyValue, so no other call to these synchronized methods can insert between them. The
     * inner block re-enters the same monitor.
     */
    public void putIfAbsentKey(int key, String str) {
        synchronized (this) {
            boolean containsKey;
            synchronized (this) {
                containsKey = ((HashMap) this.value).containsKey(KeyNames.nameOf(key));
            }
            if (!containsKey) {
                putKeyValue(key, str);
            }
        }
    }

    /**
     * The session is only restarted when it has expired and the process importance is
     * IMPORTANCE_FOREGROUND, the branch the log calls foreground. Otherwise newSession is left
     * set for onSessionUpdate to act on.
     */
    public void checkForegroundSession() {
        Timer timer = (Timer) this.value;
        timer.checkThread();
        AppPreferences preferences = timer.preferences();
        SettingsHolder host = (SettingsHolder) timer.host;
        host.clock.getClass();
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            timer.preferences().newSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills the info for the calling process; only its importance is read
            // here.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                timer.logger().verbose.log("Detected application was in foreground");
                host.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Picks a LogChannel and logs message. level is mapped through EnumOrdinals.ordinal and
     * LogLevelSwitch.table; the looked-up value 1 picks debug, 2 error, 3 warn, 4 verbose, and
     * anything else info.
     */
    public void logByLevel(int level, String message, List list, boolean monitored, boolean scoped) {
        int levelIndex = LogLevelSwitch.table[EnumOrdinals.ordinal(level)];
        BaseHolder holder = (LoggingHolder) this.value;
        LogChannel channel;
        switch (levelIndex) {
            case 1:
                channel = holder.logger().debug;
                break;
            case 2:
                // For error and warn, monitored wins: it picks the monitored channel whatever
                // scoped is. Otherwise a false scoped picks the unscoped channel and a true one
                // the plain channel.
                if (monitored) {
                    channel = holder.logger().errorMonitored;
                    break;
                }
                if (!scoped) {
                    channel = holder.logger().errorUnscoped;
                    break;
                }
                channel = holder.logger().error;
                break;
            case 3:
                if (monitored) {
                    channel = holder.logger().warnMonitored;
                    break;
                }
                if (!scoped) {
                    channel = holder.logger().warnUnscoped;
                    break;
                }
                channel = holder.logger().warn;
                break;
            case 4:
                channel = holder.logger().verbose;
                break;
            default:
                channel = holder.logger().info;
                break;
        }
        // Only lists of one to three elements are passed on as arguments. An empty list, or one
        // with four or more elements, logs the message alone and drops every argument.
        int size = list.size();
        if (size == 1) {
            channel.log(message, list.get(0));
        } else if (size == 2) {
            channel.log(message, list.get(0), list.get(1));
        } else if (size == 3) {
            channel.log(message, list.get(0), list.get(1), list.get(2));
        } else {
            channel.log(message);
        }
    }

    // Maps a numeric source code to the ConsentSource stored for the key.
    public void setConsentFromCode(ConsentKey consentKey, int code) {
        // Codes map as follows: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, and 30
        // gives INITIALIZATION. Any other code, for example 10, stays UNSET. The key is written in
        // every case, so an unknown code overwrites an earlier source with UNSET.
        ConsentSource source = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.value).put(consentKey, source);
    }

    /**
     * Stores the source unchanged. A null source is kept as a null mapping, which toString writes
     * as UNSET's code.
     */
    public void setConsentStatus(ConsentKey consentKey, ConsentSource source) {
        ((EnumMap) this.value).put(consentKey, source);
    }

    /**
     * Records activity at timeMillis. The expiry test runs before lastActivity is overwritten. On
     * expiry it marks a new session and resets the session handler. A newSession flag left set
     * earlier, for example by checkForegroundSession, also leads to startSession here.
     */
    public void onSessionUpdate(boolean foreground, long timeMillis) {
        Timer timer = (Timer) this.value;
        timer.checkThread();
        timer.checkInitialized();
        if (timer.preferences().isSessionExpired(timeMillis)) {
            timer.preferences().newSession.set(true);
            ((SettingsHolder) timer.host).sessionHandler().reset();
        }
        timer.preferences().lastActivity.set(timeMillis);
        if (timer.preferences().newSession.get()) {
            startSession(timeMillis);
        }
    }

    /**
     * Does nothing when host is disabled, leaving newSession and lastActivity as they were.
     * Otherwise it records the activity and stores a session id. It then sets that id as the
     * auto-origin _sid user property, clears newSession, and logs an _s event carrying _sid.
     */
    public void startSession(long timeMillis) {
        Timer timer = (Timer) this.value;
        timer.checkThread();
        SettingsHolder host = (SettingsHolder) timer.host;
        if (!host.isEnabled()) {
            return;
        }
        timer.preferences().lastActivity.set(timeMillis);
        host.clock.getClass();
        // elapsedRealtime is only logged; the session id comes from timeMillis, not from this
        // clock.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger logger = timer.logger();
        logger.verbose.log("Session started, time", Long.valueOf(elapsedRealtime));
        // The id is whole seconds of timeMillis: 12_345 ms gives 12, and 999 ms gives 0.
        long sessionId = timeMillis / 1000L;
        Long sessionIdValue = sessionId;
        timer.events().setUserProperty(timeMillis, sessionIdValue, "auto", "_sid");
        timer.preferences().sessionId.set(sessionId);
        timer.preferences().newSession.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        timer.events().logEvent(timeMillis, bundle, "auto", "_s");
        // A non-empty rollouts preference is also reported, under _ffr in a separate _ssr event. A
        // null or empty one sends nothing more.
        String rollouts = timer.preferences().rollouts.get();
        if (!TextUtils.isEmpty(rollouts)) {
            Bundle rolloutBundle = new Bundle();
            rolloutBundle.putString("_ffr", rollouts);
            timer.events().logEvent(timeMillis, rolloutBundle, "auto", "_ssr");
        }
    }

    @Override
    public void onLoginResult(int result, LoginResponse loginResponse) {
        Object obj = this.value;
        switch (this.kind) {
            case 2: {
                ButtonBinder buttonBinder = (ButtonBinder) obj;
                buttonBinder.fragment.getClass();
                AppUtils.dismissLoadingDialog();
                if (result != 1) {
                    String message = Dependencies.errorMessageFor(result);
                    buttonBinder.fragment.getClass();
                    SessionManager.getInstance().getClass();
                    // Failure reopens LoginActivity from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP drops activities above an existing
                    // LoginActivity. The message from Dependencies.errorMessageFor travels in the
                    // PUT_EXTRA_ERROR_MESSAGE extra.
                    Intent intent = new Intent(OheyaPlusApplication.appContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    int loginCode = LoginActivity.DEFAULT_CODE;
                    intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", message);
                    OheyaPlusApplication.appContext.startActivity(intent);
                }
                return;
            }
            default: {
                SmsAuthenticationModel smsAuthenticationModel = (SmsAuthenticationModel) obj;
                ((ActivityRef) smsAuthenticationModel.view).getClass();
                AppUtils.dismissLoadingDialog();
                if (result != 1) {
                    // This branch shows a fixed resource string, not the per-code text from
                    // Dependencies.errorMessageFor that the other branch uses.
                    String string = OheyaPlusApplication.instance.getString(2131689612);
                    ((ActivityRef) smsAuthenticationModel.view).getClass();
                    DialogHelper.showMessage(string);
                }
                return;
            }
        }
    }

    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        return ((Function1) this.value).invoke(corruptionException);
    }

    @Override
    public Object updateData(Function2 matcherFactory, Continuation continuation) {
        UpdateTransform transform = new UpdateTransform(matcherFactory, null);
        return ((DataHolder) this.value).updateData(transform, continuation);
    }

    @Override
    public boolean canHandleUrl(Uri uri) {
        ((WebViewFragment) this.value).getClass();
        return false;
    }

    @Override
    public SuspendAction getFlow() {
        return ((DataHolder) this.value).getFlow();
    }

    @Override
    public Task fetchSettings(Object obj) {
        try {
            Dependencies dependencies = (Dependencies) this.value;
            com.google.android.gms.internal.measurement.G1_2 settingsClient = (com.google.android.gms.internal.measurement.G1_2) dependencies.settingsClient;
            SettingsRequest request = (SettingsRequest) dependencies.request;
            String url = (String) settingsClient.l;
            FileWriter fileWriter = null;
            JSONObject settingsJson;
            try {
                HashMap queryParams = com.google.android.gms.internal.measurement.G1_2.l(request);
                ((SettingsProvider) settingsClient.m).getClass();
                HttpGetRequest httpRequest = new HttpGetRequest(url, queryParams);
                HashMap headers = (HashMap) httpRequest.headers;
                headers.put("User-Agent", "Crashlytics Android SDK/19.0.1");
                headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                com.google.android.gms.internal.measurement.G1_2.c(httpRequest, request);
                String requestMessage = "Requesting settings from " + url;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", requestMessage, null);
                }
                String paramsMessage = "Settings query params were: " + queryParams;
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", paramsMessage, null);
                }
                // An IOException while building or executing the request leaves settingsJson null,
                // so nothing below runs. There is no cache write and no stored settings, and the
                // pending task is not completed by this call.
                settingsJson = settingsClient.n(httpRequest.execute());
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                settingsJson = null;
            }
            if (settingsJson != null) {
                // dependencies.parser and dependencies.cache are other instances of this class.
                // The parser must hold a LimitFactory, as parseSettings requires, and the cache
                // must hold a File, as kind 5 does.
                Settings settings = ((TrackerEvent) dependencies.parser).parseSettings(settingsJson);
                long expiresAt = settings.expiresAt;
                TrackerEvent cache = (TrackerEvent) dependencies.cache;
                cache.getClass();
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", (Throwable) null);
                }
                try {
                    // expires_at is added to the JSON before it is written, so the cached copy
                    // carries its expiry. A failed write is only logged; the settings are still
                    // applied below.
                    settingsJson.put("expires_at", expiresAt);
                    fileWriter = new FileWriter((File) cache.value);
                    fileWriter.write(settingsJson.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } catch (Throwable th) {
                    IoUtils.closeQuietly(fileWriter, "Failed to close settings writer.");
                    throw th;
                }
                IoUtils.closeQuietly(fileWriter, "Failed to close settings writer.");
                Dependencies.logJson(settingsJson, "Loaded settings: ");
                String instanceId = request.instanceId;
                // The request's instance id is saved in private shared preferences; apply writes
                // it asynchronously.
                SharedPreferences.Editor edit = ((Context) dependencies.context)
                        .getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit();
                edit.putString("existing_instance_identifier", instanceId);
                edit.apply();
                ((AtomicReference) dependencies.settings).set(settings);
                ((CompletionSource) ((AtomicReference) dependencies.settingsTask).get()).trySetResult(settings);
            }
            return TaskUtils.forResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, ApiErrorResponse apiErrorResponse, Response response) {
        switch (this.kind) {
            case 4: {
                MemberRegistRegistResponse memberRegistRegistResponse = (MemberRegistRegistResponse) baseResponse;
                RegisterPresenter presenter = (RegisterPresenter) this.value;
                ((RegisterView) presenter.view).getClass();
                AppUtils.dismissLoadingDialog();
                RegisterContract view = presenter.view;
                if (apiErrorResponse != null) {
                    // Error codes listed in RegisterPresenter.CONFIRM_CODES get a confirm dialog
                    // built from three resource texts, with a listener bound to the view. Every
                    // other error code gets the generic error dialog.
                    if (Arrays.asList(RegisterPresenter.CONFIRM_CODES).contains(apiErrorResponse.code)) {
                        RegisterView registerView = (RegisterView) view;
                        DialogHelper.showConfirmDialog(registerView.text(2131689509), registerView.text(2131689508), registerView.text(2131689507), new RegisterDialogListener(registerView, 0));
                        return;
                    }
                    ((RegisterView) view).getClass();
                    DialogHelper.showError();
                } else if (memberRegistRegistResponse != null) {
                    // Body code 0 opens the completion screen with a custom transition; any other
                    // code shows the generic error. If both the error and the body are null,
                    // nothing is shown.
                    if (memberRegistRegistResponse.code.intValue() == 0) {
                        InputMemberConfirmActivity inputMemberConfirmActivity = (InputMemberConfirmActivity) ((RegisterView) view).activity;
                        inputMemberConfirmActivity.getClass();
                        inputMemberConfirmActivity.startActivity(new Intent(inputMemberConfirmActivity, InputMemberCompleteActivity.class));
                        inputMemberConfirmActivity.overridePendingTransition(2130771994, 2130771995);
                        return;
                    }
                    ((RegisterView) view).getClass();
                    DialogHelper.showError();
                }
                return;
            }
            default: {
                FirstPasswordChangeResponse firstPasswordChangeResponse = (FirstPasswordChangeResponse) baseResponse;
                com.google.android.gms.internal.measurement.G1_2 holder = (com.google.android.gms.internal.measurement.G1_2) this.value;
                ((PasswordChangeView) holder.l).getClass();
                AppUtils.dismissLoadingDialog();
                PasswordChangeView view = (PasswordChangeView) holder.l;
                // Any error response shows one fixed resource message, whatever its code.
                if (apiErrorResponse != null) {
                    String.valueOf(apiErrorResponse);
                    Object[] args = new Object[0];
                    LogHelper.tracker.getClass();
                    broadcastInfo(args);
                    String string = OheyaPlusApplication.instance.getString(2131689571);
                    view.getClass();
                    DialogHelper.showMessage(string);
                } else if (firstPasswordChangeResponse != null) {
                    String.valueOf(firstPasswordChangeResponse);
                    Object[] args = new Object[0];
                    LogHelper.tracker.getClass();
                    broadcastInfo(args);
                    // Code 1 is a validation failure. A non-empty password_error_message is shown
                    // on both the password and confirmation fields; an empty one shows nothing.
                    // Every other code counts as success.
                    if (firstPasswordChangeResponse.code.intValue() == 1) {
                        if (!firstPasswordChangeResponse.password_error_message.isEmpty()) {
                            PasswordChangeView.showFieldError(firstPasswordChangeResponse.password_error_message, view.fields.passwordLayout, view.fields.passwordInput);
                            PasswordChangeView.showFieldError(firstPasswordChangeResponse.password_error_message, view.fields.confirmLayout, view.fields.confirmInput);
                            return;
                        }
                        return;
                    }
                    // The pending password is copied into the session before PasswordStore is
                    // cleared, because clearing first would lose it.
                    SessionManager.getInstance().password = (String) PasswordStore.getInstance().pending;
                    PasswordStore.getInstance().clear();
                    FirstPasswordChangeActivity firstPasswordChangeActivity = (FirstPasswordChangeActivity) view.activity;
                    firstPasswordChangeActivity.getClass();
                    firstPasswordChangeActivity.startActivity(new Intent(firstPasswordChangeActivity, FirstPasswordChangeCompleteActivity.class));
                    firstPasswordChangeActivity.overridePendingTransition(2130771994, 2130771995);
                }
                return;
            }
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(origin);
        DataStore dataStore = (DataStore) this.value;
        if (!empty) {
            ((SettingsHolder) dataStore.host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((SettingsHolder) dataStore.host).clock.getClass();
        dataStore.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void onPageLoaded(Uri uri) {
    }

    @Override
    public void onPause() {
        ((X_2) this.value).a();
    }

    @Override
    public void deleteStaleFiles(Object obj) {
        List list = (List) obj;
        CacheDirectory cacheDirectory = (CacheDirectory) this.value;
        int currentVersion = cacheDirectory.versionSource.currentVersion();
        for (File file : (ArrayList<File>) cacheDirectory.listFiles()) {
            if (!list.contains(file.getName()) && CacheDirectory.versionOf(file) != currentVersion) {
                CacheDirectory.deleteFile(file);
            }
        }
    }

    @Override
    public void onError(ApiFailure failure) {
        switch (this.kind) {
            case 4: {
                RegisterPresenter presenter = (RegisterPresenter) this.value;
                ((RegisterView) presenter.view).getClass();
                AppUtils.dismissLoadingDialog();
                ((RegisterView) presenter.view).getClass();
                DialogHelper.showError();
                return;
            }
            default: {
                String.valueOf(failure);
                Object[] args = new Object[0];
                LogHelper.tracker.getClass();
                broadcastInfo(args);
                com.google.android.gms.internal.measurement.G1_2 holder = (com.google.android.gms.internal.measurement.G1_2) this.value;
                ((PasswordChangeView) holder.l).getClass();
                AppUtils.dismissLoadingDialog();
                ((PasswordChangeView) holder.l).getClass();
                DialogHelper.showError();
                return;
            }
        }
    }

    @Override
    public void onLoginError(int errorCode) {
        Object obj = this.value;
        switch (this.kind) {
            case 2: {
                ButtonBinder buttonBinder = (ButtonBinder) obj;
                buttonBinder.fragment.getClass();
                AppUtils.dismissLoadingDialog();
                String message = Dependencies.errorMessageFor(errorCode);
                buttonBinder.fragment.getClass();
                SessionManager.getInstance().getClass();
                Intent intent = new Intent(OheyaPlusApplication.appContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int loginCode = LoginActivity.DEFAULT_CODE;
                intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", message);
                OheyaPlusApplication.appContext.startActivity(intent);
                return;
            }
            default: {
                SmsAuthenticationModel smsAuthenticationModel = (SmsAuthenticationModel) obj;
                ((ActivityRef) smsAuthenticationModel.view).getClass();
                AppUtils.dismissLoadingDialog();
                String message = Dependencies.errorMessageFor(errorCode);
                ((ActivityRef) smsAuthenticationModel.view).getClass();
                DialogHelper.showMessage(message);
                return;
            }
        }
    }

    @Override
    public boolean isSpecialUrl(Uri uri) {
        // The decision is delegated entirely to the fragment's handleLoginUrl.
        return ((WebViewFragment) this.value).handleLoginUrl(uri);
    }

    /**
     * Encodes obj as JSON text, using the encoders and null policy from the JsonConfig in value.
     * The session is closed and its writer flushed before the text is read. An IOException is
     * swallowed, and whatever was written until then is returned, possibly an empty string.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonConfig config = (JsonConfig) this.value;
            JsonWriterSession session = new JsonWriterSession(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            session.add(obj);
            session.close();
            session.writer.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentKey consentKey : ConsentKey.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.value).get(consentKey);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Looks the key up by the name KeyNames gives the int key and returns null when it is absent.
     * Synchronized with the writers.
     */
    public synchronized String getCachedValue(int key) {
        return (String) ((HashMap) this.value).get(KeyNames.nameOf(key));
    }

    public void flush() {
        ((v_2) this.value).p.J();
    }

    /**
     * Picks the transform by settings_version. Only version 3 uses SettingsProvider; any other
     * version logs an error and falls back to LimitFactory(11). Either way it parses with the
     * LimitFactory held in value. A missing or non-integer settings_version makes getInt throw
     * JSONException, which is rethrown unchecked.
     */
    public Settings parseSettings(JSONObject jsonObject) {
        try {
            SettingsTransform transform;
            int version = jsonObject.getInt("settings_version");
            if (version != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable) null);
                transform = new LimitFactory(11);
            } else {
                transform = new SettingsProvider(11);
            }
            return transform.parse((LimitFactory) this.value, jsonObject);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public JSONObject readCachedSettings() {
        // Returns null when the file is missing, unreadable or not valid JSON. Failures are
        // logged, not thrown.
        boolean loggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        JSONObject jsonObject = null;
        FileInputStream fileInputStream = null;
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
        }
        try {
            File file = (File) this.value;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                jsonObject = new JSONObject(IoUtils.readFully(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path; the stream is still null when the file does not exist.
            IoUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jsonObject;
    }

    /**
     * Registers forwarder at most once. The duplicate scan, which compares with equals against
     * each pair's first element, and the insertion of the new (forwarder, wrapper) pair share one
     * synchronized block, so concurrent calls with equal forwarders add one pair. A duplicate only
     * logs a warning.
     */
    public void addEventListener(AnalyticsEventForwarder forwarder) {
        e0_2 client = (e0_2) this.value;
        client.getClass();
        ArrayList listeners = client.e;
        d0_2 listenerWrapper;
        synchronized (listeners) {
            for (int i = 0; i < client.e.size(); i++) {
                if (forwarder.equals(((Pair) client.e.get(i)).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new d0_2(forwarder);
            client.e.add(new Pair(forwarder, listenerWrapper));
        }
        // Registration runs outside the lock. A direct call is tried first. If that target is null
        // or the call throws one of the listed exceptions, a task carrying the same wrapper is
        // scheduled instead.
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        client.b(new j0_2(client, listenerWrapper, 1));
    }

    /**
     * Stores under KeyNames.nameOf(key) with putStringOrRemove's rules: null removes and empty is
     * ignored.
     */
    public synchronized void putKeyValue(int key, String str) {
        putStringOrRemove(KeyNames.nameOf(key), str);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as is.
        // Callers write throw sneakyThrow(e) only so the compiler sees that the path ends; the
        // method never returns.
        throw (T) thrown;
    }
}
