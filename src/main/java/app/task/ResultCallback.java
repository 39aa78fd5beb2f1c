/*
 * Receives either a cancellation or a result code with its data.
 */
package app.task;

public interface ResultCallback {

    void onCancel();

    void onResult(int code, Object data);
}
