// Stand-in for Guava's AbstractFuture internal TaskState (not served): compile-only.
package futures;

public class TaskState {
}
