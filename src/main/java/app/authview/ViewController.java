package app.authview;

/**
 * Views of the SMS code screen (fragment_authentication_base) and the fragment showing them. The
 * fragment fills every field before the AuthenticationClickListeners can run.
 */
public final class ViewController {
    /** The RegistPhoneNumberFragment in SMS code mode. */
    public Object fragment;
    /** TextView with the "code sent to" message. */
    public Object titleText;
    /** TextView for collate errors; see RegistPhoneNumberFragment.showNotice. */
    public Object noticeText;
    /** OheyaEditText for the code. */
    public Object inputField;
}
