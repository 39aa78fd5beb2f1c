// Stand-in for fragment's pause callback (not served): compile-only.
package app.lifecycle;

public interface PauseListener {
    void onPause();
}
