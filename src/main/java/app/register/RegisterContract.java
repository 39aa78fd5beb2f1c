package app.register;

/**
 * What the registration reply (TrackerEvent kind 4) needs from the confirmation screen: its texts
 * for the confirm dialog.
 */
public interface RegisterContract {
    String text(int resId);
}
