// Stand-in for datastore-core's update-data lambda (not served): compile-only.
package app.transform;

import kotlin.jvm.functions.Function2;

public class UpdateTransform implements Function2 {
    public UpdateTransform(Function2 transform, Object completion) {
    }

    @Override
    public Object invoke(Object a, Object b) {
        return null;
    }
}
