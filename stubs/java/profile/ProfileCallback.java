// Stand-in for gson's ObjectConstructor (not served): compile-only.
package profile;

public interface ProfileCallback {
    Object createInstance();
}
