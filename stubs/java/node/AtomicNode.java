// Stand-in for kotlinx-coroutines' internal StateFlow slot base (not served): compile-only.
package node;

public abstract class AtomicNode {
}
