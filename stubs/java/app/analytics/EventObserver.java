// Stand-in for firebase-analytics-connector's reserved event names (not served): compile-only.
package app.analytics;

import collect.NameSet;

public class EventObserver {
    public static NameSet reservedNames;
}
