// Stand-in for a Firebase SDK's Dagger graph DoubleCheck (not served): compile-only.
package app.scope;

public class CachedProvider {
    public static CachedProvider of(Object provider) {
        return null;
    }
}
