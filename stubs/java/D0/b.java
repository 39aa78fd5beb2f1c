// Stand-in for Play Core asset-packs' source type (not served): compile-only.
package D0;

public class b {
}
