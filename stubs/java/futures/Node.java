// Stand-in for Guava's AbstractFuture internal Node (not served): compile-only.
package futures;

public class Node {
}
