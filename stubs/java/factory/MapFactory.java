// Stand-in for firebase-common's map factory (not served): compile-only.
package factory;

public interface MapFactory {
    Object createMap();
}
