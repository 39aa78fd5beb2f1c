// Stand-in for a Firebase SDK's Dagger graph provider set (not served): compile-only.
package app.common;

public class ProviderSet {
    public Object aux, store, clock, root, child, uptimeClock, link;

    public ProviderSet(int kind) {
    }
}
