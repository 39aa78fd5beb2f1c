// Stand-in for appcompat's MenuBuilder.ItemInvoker (not served): compile-only.
package app.touch;

public interface g_2 {
    boolean a(Object item);
}
