package phoneauth;

import android.net.Uri;

/**
 * Holder shared by two screens. For the SMS send reply (SmsAuthenticationHolder as ApiCallback)
 * fragment is the phone number screen's RegistPhoneNumberFragment. On the main tab screen binding
 * is the WebViewBinding; markVisited is called with each page of AppConfig.currentsUrls the portal
 * shows, and nothing reads it back, so it keeps nothing.
 */
public final class PhoneAuthState {
    public Object fragment;
    public Object binding;

    public PhoneAuthState() {
    }

    public PhoneAuthState(Object fragment) {
        this.fragment = fragment;
    }

    public void markVisited(Uri uri) {
    }
}
