// Stand-in for play-services-measurement logger (not served): compile-only.
package app.config2;

public class Logger {
    public LogChannel verbose, debug, info, warn, warnMonitored, warnUnscoped, error, errorMonitored, errorUnscoped;
}
