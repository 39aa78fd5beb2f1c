// Stand-in for Play Core asset-packs' shared state (not served): compile-only.
package c1;

public class A {
}
