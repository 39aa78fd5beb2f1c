// Stand-in for datastore-core's suspend owner (not app.model.ModelHolder) (not served): compile-only.
package data;

import kotlin.coroutines.Continuation;

public interface ModelHolder {
    Object run(Object value, Continuation completion);
}
