/*
 * Callback that receives a result Bundle along with its request key.
 */
package app.callback;

import android.os.Bundle;

public interface ResultListener {

    void onResult(String requestKey, Bundle result);
}
