// Stand-in for kotlinx-coroutines' internal node handle (not served): compile-only.
package node;

public class NodeHandle {
}
