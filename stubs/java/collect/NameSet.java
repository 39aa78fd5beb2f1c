// Stand-in for firebase-analytics-connector's name set (not served): compile-only.
package collect;

public class NameSet {
    public boolean contains(Object name) {
        return false;
    }
}
