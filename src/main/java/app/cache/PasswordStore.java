package app.cache;

/**
 * Keeps the new password between the first-password-change request and its reply: the change
 * screen stores it in pending, TrackerEvent's reply handler copies it into SessionManager on
 * success and clears it.
 */
public final class PasswordStore {
    private static PasswordStore instance;

    public Object pending;

    public static synchronized PasswordStore getInstance() {
        if (instance == null) {
            instance = new PasswordStore();
        }
        return instance;
    }

    public void clear() {
        this.pending = null;
    }
}
