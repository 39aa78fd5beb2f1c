// Stand-in for play-services-measurement log level table (not served): compile-only.
package app.config2;

public class LogLevelSwitch {
    public static int[] table = new int[0];
}
