// Stand-in for Guava's AbstractFuture internal Key (not served): compile-only.
package futures;

public class Key {
}
