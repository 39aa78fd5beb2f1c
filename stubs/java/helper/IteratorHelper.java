// Stand-in for the Matomo SDK's Tracker.Callback dispatch (R8-inlined; not served): the tracker keeps no callbacks.
package helper;

public final class IteratorHelper {

    private IteratorHelper() {
    }

    public static void consume(Object callback) {
    }
}
