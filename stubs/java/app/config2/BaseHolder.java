// Stand-in for play-services-measurement holder base (not served): compile-only.
package app.config2;

public class BaseHolder {
    public final Object settingsHolder;

    public BaseHolder(Object settingsHolder) {
        this.settingsHolder = settingsHolder;
    }

    public void release() {
    }

    public Logger logger() {
        return null;
    }
}
