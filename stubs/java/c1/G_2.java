// Stand-in for Play Core asset-packs' pack exception (not served): compile-only.
package c1;

public class G_2 extends RuntimeException {
    public G_2(int sessionId, String message) {
        super(message);
    }
}
