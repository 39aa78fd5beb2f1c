package phoneauth;

import android.net.Uri;

/**
 * Holder shared by two screens. For the SMS send reply (SmsAuthenticationHolder as ApiCallback)
 * fragment is the phone number screen's RegistPhoneNumberFragment. On the main tab screen binding
 * is the WebViewBinding and markVisited records the last login-free page the portal showed.
 */
public final class PhoneAuthState {
    public Object fragment;
    public Object binding;
    /** Last page of AppConfig.currentsUrls seen in the portal web view, or null. */
    public Uri visitedUri;

    public PhoneAuthState() {
    }

    public PhoneAuthState(Object fragment) {
        this.fragment = fragment;
    }

    public void markVisited(Uri uri) {
        this.visitedUri = uri;
    }
}
