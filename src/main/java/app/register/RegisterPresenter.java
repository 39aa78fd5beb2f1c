package app.register;

import app.config.KnownCodes;

/**
 * Holds the confirmation screen for the memberRegist/regist.json reply (TrackerEvent kind 4).
 * An API error whose code is in CONFIRM_CODES gets the registration confirm dialog; any other
 * error the generic error dialog.
 */
public final class RegisterPresenter {
    public static final Integer[] CONFIRM_CODES = KnownCodes.codes;

    public final RegisterContract view;

    public RegisterPresenter(RegisterContract view) {
        this.view = view;
    }
}
