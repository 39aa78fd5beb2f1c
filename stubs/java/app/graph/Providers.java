// Stand-in for a Firebase SDK's Dagger graph provider constants (not served): compile-only.
package app.graph;

public class Providers {
    public static final Object CLOCK = new Object();
    public static final Object UPTIME_CLOCK = new Object();
    public static final Object BASE = new Object();
    public static final Object CONFIG = new Object();
}
