/*
 * The application class keeps process-wide static state: the instance itself, one shared analytics
 * tracker, appContext and a global tab activity. On start it registers a high-importance
 * notification channel and builds the tracker once under a lock. The static helpers use appContext
 * both for strings and as the dialog context. They show a non-cancelable maintenance dialog, whose
 * buttons depend on whether appContext is a registration-step activity, and a session-expired
 * dialog. trackScreen builds a screen-view event and passes it to the tracker's dispatcher, or
 * drops it when opted out.
 */
package jp.co.dalriren.OheyaPlusApp;

import app.config.ScreenInfo;
import app.config.ScreenNames;
import app.config.AppConfig;

import util.StringUtils;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.dalriren.OheyaPlusApp.common.model.maintenance.MaintenanceResponse;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;

import app.support.AppUtils;

import app.dispatch.TrackerEvent;

import analytics.AnalyticsTracker;
import analytics.TrackerBuilder;
import app.tracker.TrackerContext;

import app.tracking.TrackerDispatcher;

import trackingdata.CustomVariables;
import trackingdata.TrackingConstants;
import trackingdata.TrackingDataBuilder;
import trackingdata.TrackingDataBuilderImpl;

import app.registphone.DialogClickListener;

import logging.LogHelper;

import app.session.SessionManager;

import helper.IteratorHelper;

public class OheyaPlusApplication extends Application {

    public static GlobalTabActivity globalTabActivity = null;
    public static OheyaPlusApplication instance = null;
    /**
     * Stays null until onCreate builds it; trackScreen checks for null and returns without
     * recording anything.
     */
    public static AnalyticsTracker tracker = null;
    /**
     * Both dialog helpers dereference this field, so it must be non-null before they run; nothing
     * in this class assigns it.
     */
    public static base.AppConfig appContext = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static instance is published before the channel and tracker are set up.
        instance = this;

        String channelId = getString(R.string.channel_id);
        String channelName = getString(R.string.channel_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        // The badge flag is set on the channel before it is handed to the notification manager.
        channel.setShowBadge(true);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        OheyaPlusApplication app = this;

        // The null check inside the lock builds the tracker only once even if onCreate ran again
        // in the same process.
        synchronized (app) {
            if (tracker == null) {
                // The analytics site id comes from ScreenNames.defaultCode.
                int dimensionId = ScreenNames.defaultCode;

                String tracker_url = "https://analytics.example/piwik.php";

                TrackerBuilder builder = new TrackerBuilder();
                // Fails fast on a malformed tracker URL.
                try {
                    new URL(tracker_url);
                } catch (MalformedURLException e1) {
                    throw new RuntimeException(e1);
                }
                builder.apiUrl = tracker_url;
                builder.siteId = dimensionId;
                builder.trackerName = "Default Tracker";

                TrackerContext context = TrackerContext.getInstance(app);
                if (builder.applicationBaseUrl == null) {
                    builder.applicationBaseUrl = "https://" + context.applicationContext.getPackageName() + "/";
                }
                tracker = new AnalyticsTracker(context, builder);
            }
        }
    }

    /**
     * メンテナンス中ダイアログ表示
     *
     * @param res メンテナンスレスポンス
     */
    public static void showMaintenanceDialog(MaintenanceResponse res) {
        AppUtils.dismissLoadingDialog();

        // is_claim becomes true when the class of appContext matches any class in
        // AppConfig.registStepActivities, comparing by class name.
        boolean is_claim = false;
        for (Class activityClass : AppConfig.registStepActivities) {
            if (StringUtils.areEqual(OheyaPlusApplication.appContext.getClass().getName(), activityClass.getName())) {
                is_claim = true;
                break;
            }
        }

        // The message is the header, a blank line, the end time and the custom text each followed
        // by a blank line when present, and then a footer chosen by is_claim.
        String message = "" + appContext.getString(R.string.Common_Dialog_Message_Maintenance_header) + "\n";
        message = message + "\n";
        if (!StringUtils.isEmpty(res.mainte_end_datetime)) {
            message = message + appContext.getString(R.string.Common_Dialog_Message_Maintenance_end_time, res.mainte_end_datetime) + "\n";
            message = message + "\n";
        }
        if (!StringUtils.isEmpty(res.mainte_message)) {
            message = message + res.mainte_message + "\n";
            message = message + "\n";
        }
        if (is_claim) {
            message = message + appContext.getString(R.string.Common_Dialog_Message_Maintenance_Claim_footer);
        } else {
            message = message + appContext.getString(R.string.Common_Dialog_Message_Maintenance_footer);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext)
                .setCancelable(false)
                .setTitle(R.string.Common_Dialog_Title_Maintenance)
                .setMessage(message);

        // The screen-move listener (code 1) exists only in the claim case; the finish listener
        // (code 2) is used in both layouts.
        DialogClickListener mTryAgainListener = is_claim ? new DialogClickListener(1) : null;
        DialogClickListener mCancelListener = new DialogClickListener(2);

        // Claim screens get three buttons (screen move, finish, reload), others get two (finish,
        // reload); the reload button has a null listener, so pressing it only dismisses the
        // dialog.
        if (is_claim) {
            alertDialogBuilder.setPositiveButton(R.string.Common_Dialog_Button_Maintenance_ScreenMove, mTryAgainListener);
            alertDialogBuilder.setNegativeButton(R.string.Common_Dialog_Button_Maintenance_Finish, mCancelListener);
            alertDialogBuilder.setNeutralButton(R.string.Common_Dialog_Button_Reload, null);
        } else {
            alertDialogBuilder.setPositiveButton(R.string.Common_Dialog_Button_Maintenance_Finish, mCancelListener);
            alertDialogBuilder.setNegativeButton(R.string.Common_Dialog_Button_Reload, null);
        }
        alertDialogBuilder.show();
    }

    /**
     * セッション切れ表示
     *
     */
    public static void showSessionExpiredDialog() {
        // Before the dialog opens, a screen view is recorded for
        // ScreenNames.appVersionUpdateNotice.
        OheyaPlusApplication.trackScreen(ScreenNames.appVersionUpdateNotice);
        AppUtils.dismissLoadingDialog();

        // Code 4 is handled by DialogClickListener when the reboot button is pressed; cancel just
        // dismisses.
        DialogClickListener mTryAgainListener = new DialogClickListener(4);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext)
                .setCancelable(false)
                .setTitle(R.string.Common_Dialog_Title_Reboot)
                .setMessage(R.string.Common_Dialog_Message_Reboot)
                .setPositiveButton(R.string.Common_Dialog_Button_Reboot, mTryAgainListener)
                .setNegativeButton(R.string.Common_Dialog_Button_Cancel, null);

        alertDialogBuilder.show();

    }

    /**
     * PiwikのView画面遷移を設定
     *
     */
    public static void trackScreen(ScreenInfo screenInfo) {
        final String userName;

        // Without a tracker only a log entry is written and no event is built.
        if (tracker == null) {
            Object[] logArgs = new Object[0];
            LogHelper.tracker.getClass();
            TrackerEvent.broadcastInfo(logArgs);
            return;
        }

        SessionManager appManager = SessionManager.getInstance();
        // "20" is the custom variable sent when there is no session token; with a token, the
        // session's push token is sent instead.
        String pushTokenTmp = "20";

        // The user id under key 21 and the "tracker.userid" preference is the session token, or
        // null when there is no token, so a previous user id is overwritten either way.
        if (appManager.token != null) {
            userName = appManager.token;
            tracker.defaultEvent.putKeyValue(21, userName);
            tracker.getPreferences().edit().putString("tracker.userid", userName).apply();

            pushTokenTmp = SessionManager.getInstance().pushToken;
        } else {
            userName = null;
            tracker.defaultEvent.putKeyValue(21, userName);
            tracker.getPreferences().edit().putString("tracker.userid", userName).apply();
        }

        TrackingDataBuilder dataBuilder = new TrackingDataBuilderImpl(new TrackingDataBuilder(null).event);
        CustomVariables customVariables = new CustomVariables();
        customVariables.add(pushTokenTmp);

        TrackingDataBuilderImpl trackingDataBuilder = (TrackingDataBuilderImpl) dataBuilder;
        final TrackerEvent trackerEvent = trackingDataBuilder.event;
        // Custom variables already cached under key 9 are copied first, and the new entries are
        // written over them, so on a shared key the new value wins.
        CustomVariables merged = new CustomVariables(trackerEvent.getCachedValue(9));
        Iterator<Map.Entry<Integer, String>> it = customVariables.values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            merged.values.put(entry.getKey(), entry.getValue());
        }
        trackerEvent.putKeyValue(9, merged.toString());


        String path = screenInfo.path;
        String title = screenInfo.title + "\uff5c\u300c\u304a\u90e8\u5c4b\uff0b\u300d";
        final Map<Integer, String> dimensions = new HashMap<>();
        final CustomVariables customVariablesTmp = new CustomVariables();
        final String campaign = null;
        final String keyword = null;

        TrackingDataBuilderImpl trackingDataBuilderImpl = (TrackingDataBuilderImpl) dataBuilder;
        TrackerEvent te = trackingDataBuilderImpl.event;

        // A null path is rejected with an exception before any event is queued.
        if (path == null) {
            throw new IllegalArgumentException("Screen tracking requires a non-empty path");
        } else {
            // The screen event copies the builder's event and then sets path, title, campaign and
            // keyword.
            TrackerEvent screenEvent = new TrackerEvent(te);
            screenEvent.putKeyValue(3, path);
            screenEvent.putKeyValue(4, title);
            screenEvent.putKeyValue(13, campaign);
            screenEvent.putKeyValue(14, keyword);

            if (customVariablesTmp.values.size() > 0) {
                screenEvent.putKeyValue(23, customVariablesTmp.toString());
            }

            Iterator dimensionIterator = dimensions.entrySet().iterator();

            while(dimensionIterator.hasNext()) {
                Map.Entry<Integer, String> entry = (Map.Entry)dimensionIterator.next();
                Integer keyInt = entry.getKey();
                String value = entry.getValue();
                // Dimension keys below 1 are logged as errors and skipped; a value is cut to 255
                // characters (a 300-character value keeps its first 255) and an empty value
                // becomes null, which putStringOrRemove treats as removal.
                if (keyInt < 1) {
                    LogHelper.tag(TrackingConstants.TAG);
                    TrackerEvent.broadcastError(keyInt);
                } else {
                    if (value != null) {
                        if (value.length() > 255) {
                            value = value.substring(0, 255);
                            LogHelper.tag(TrackingConstants.TAG);
                            TrackerEvent.broadcastWarning();
                        }

                        if (value.length() == 0) {
                            value = null;
                        }
                    }

                    screenEvent.putStringOrRemove("dimension" + keyInt, value);
                }
            }

            // The session check, defaults and queueing run under the tracker's lock so they stay
            // consistent with other threads using it.
            synchronized (tracker.lock) {
                // When more than sessionTimeout milliseconds have passed since the session began,
                // the start time is reset and this event starts a new session.
                if (System.currentTimeMillis() - tracker.sessionStartTime > tracker.sessionTimeout) {
                    tracker.sessionStartTime = System.currentTimeMillis();
                    tracker.startNewSession(screenEvent);
                }

                tracker.applyDefaults(screenEvent);
                Iterator callbackIterator = tracker.callbacks.iterator();

                if(!callbackIterator.hasNext()) {
                    // The event is saved as lastEvent even when opted out; opting out only skips
                    // the dispatcher queue.
                    tracker.lastEvent = screenEvent;
                    if (tracker.optOut) {
                        LogHelper.tag(AnalyticsTracker.TAG);
                        TrackerEvent.broadcastDebug(screenEvent);
                        return;
                    } else {
                        tracker.dispatcher.enqueueEvent(screenEvent);
                        LogHelper.tag(AnalyticsTracker.TAG);
                        TrackerEvent.broadcastDebug(screenEvent);
                    }
                } else {
                    IteratorHelper.consume(callbackIterator.next());
                    throw null;
                }
            }

            // Dispatching is started or woken only when the user has not opted out.
            if (!tracker.optOut) {
                TrackerDispatcher dispatcher = tracker.dispatcher;

                // A dispatcher whose thread is already running is woken by releasing its gate, with
                // its retry count reset to 0; otherwise this starts the thread.
                if (!dispatcher.startDispatchThread()) {
                    dispatcher.state = 0;
                    dispatcher.gate.release();
                }
            }
        }
    }

}
