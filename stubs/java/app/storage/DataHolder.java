// Stand-in for datastore-core's DataStore interface (not served): compile-only.
package app.storage;

import app.coroutine.SuspendAction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataHolder {
    Object updateData(Function2 transform, Continuation continuation);

    SuspendAction getFlow();
}
