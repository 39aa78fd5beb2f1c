// Stand-in for play-services-measurement log channel (not served): compile-only.
package app.config2;

public class LogChannel {
    public void log(String message, Object... args) {
    }
}
