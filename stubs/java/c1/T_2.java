// Stand-in for Play Core asset-packs' session manager (not served): compile-only.
package c1;

public class T_2 {
    public q_2 a;

    public P_2 a(int sessionId) {
        return null;
    }
}
