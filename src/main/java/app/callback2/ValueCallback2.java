/*
 * Callback interface that receives a ValueProvider instead of a plain value.
 */
package app.callback2;

public interface ValueCallback2 {

    void accept(ValueProvider valueProvider);
}
