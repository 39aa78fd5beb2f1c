// Stand-in for play-services-measurement component context (not served): compile-only.
package app.config2;

public class ConfigContext {
    public int initInstanceCount;
    public int initCompleteCount;
    private final Object clock = new Object();

    public Object getClock() {
        return clock;
    }
}
