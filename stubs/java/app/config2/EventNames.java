// Stand-in for firebase-analytics-connector's event name table (not served): compile-only.
package app.config2;

public class EventNames {
    public static String[] sourceNames;
    public static String[] targetNames;

    public static String mapName(String name, String[] from, String[] to) {
        return null;
    }
}
