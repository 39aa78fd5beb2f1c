// Stand-in for play-services-measurement logging holder (not served): compile-only.
package app.config2;

public class LoggingHolder extends BaseHolder {
    public LoggingHolder(Object settingsHolder) {
        super(settingsHolder);
    }
}
