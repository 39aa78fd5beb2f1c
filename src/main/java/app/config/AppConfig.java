/*
 * Holds static configuration for the app: a user-agent string, three groups of portal URLs, the
 * response model classes and two ordered lists of registration screens. All the values are fixed
 * when the class loads, and every member is public, static and final, so callers read them
 * directly.
 */
package app.config;

import android.os.Build;

import strings.StringHelper;

import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.LogoutResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistGetContractResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MemberRegistJudgeResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MembersCheckExistsMailaddrResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.NewsUnreadCountResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.PushTokenResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.SmsSendResponse;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberComplete.InputMemberCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm.InputMemberConfirmActivity;
import jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo.InputMemberInfoActivity;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;
import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

public abstract class AppConfig {

    /**
     * Built when the class loads from the literal prefix, the OS release and the device model,
     * joined by underscores and followed by a fixed app suffix, so it differs from one device to
     * another.
     */
    public static final String userAgent = StringHelper.appendAndBuild(
            new StringBuilder("Android_").append(Build.VERSION.RELEASE).append("_"),
            Build.MODEL,
            "_OH_APP_Android_1.10"
    );

    public static final String[] currentsUrls = new String[]{
            "https://member-portal.example/currents",
            "https://member-portal.example/registration"
    };

    /**
     * The same pages appear in several spellings, with and without a trailing slash or an index
     * suffix, so a lookup in this array treats each spelling as its own entry.
     */
    public static final String[] rootUrls = new String[]{
            "https://member-portal.example/",
            "https://member-portal.example/index",
            "https://member-portal.example/news",
            "https://member-portal.example/news/",
            "https://member-portal.example/news/index"
    };

    public static final String[] hmMatchUrls = new String[]{
            "https://member-portal.example/hmmatch"
    };

    /**
     * Nine response model types from the common model package, one for each API reply shown.
     */
    public static final Class[] apiResponseTypes = new Class[]{
            LoginResponse.class,
            PushTokenResponse.class,
            MenulistResponse.class,
            LogoutResponse.class,
            SmsSendResponse.class,
            MembersCheckExistsMailaddrResponse.class,
            MemberRegistGetContractResponse.class,
            MemberRegistJudgeResponse.class,
            NewsUnreadCountResponse.class
    };

    /**
     * The four input steps of registration in flow order, from phone number through confirmation.
     */
    public static final Class[] registStepActivities = new Class[]{
            RegistPhoneNumberActivity.class,
            SmsAuthenticationActivity.class,
            InputMemberInfoActivity.class,
            InputMemberConfirmActivity.class
    };

    /**
     * Repeats the four input steps in the same order and adds the completion screen and two
     * web-view screens, so any change to a step must be made in both arrays.
     */
    public static final Class[] registFlowActivities = new Class[]{
            RegistPhoneNumberActivity.class,
            SmsAuthenticationActivity.class,
            InputMemberInfoActivity.class,
            InputMemberConfirmActivity.class,
            InputMemberCompleteActivity.class,
            SimpleWebViewActivity.class,
            TempRegistWebViewActivity.class
    };
}
