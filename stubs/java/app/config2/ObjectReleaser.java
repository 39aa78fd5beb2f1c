// Stand-in for play-services-measurement releasable component (not served): compile-only.
package app.config2;

public interface ObjectReleaser {
    void release();
}
