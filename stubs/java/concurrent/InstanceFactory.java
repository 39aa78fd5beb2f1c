// Stand-in for firebase-common's executor factory (not served): compile-only.
package concurrent;

public interface InstanceFactory {
    Object createExecutor();
}
