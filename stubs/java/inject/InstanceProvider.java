// Stand-in for firebase-components' Provider (not served): compile-only.
package inject;

public interface InstanceProvider {
    Object get();
}
