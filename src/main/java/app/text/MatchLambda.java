/*
 * Bundles three one-argument callbacks in one class, chosen by kind. Kind 0 cuts a substring from
 * the target text for an IntRange. Kind 1 disposes the target handle. Any other kind publishes a
 * throwable as an error event and then releases the store's file path from the shared open-path
 * set under the class lock.
 */
package app.text;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.jvm.internal.Lambda;
import store.ConfigStore;
import store.ErrorEvent;

public final class MatchLambda extends Lambda implements Function1 {

    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

    /**
     * invoke casts this by kind: a CharSequence for kind 0, a DisposableHandle for kind 1 and a
     * ConfigStore otherwise.
     */
    public final Object target;

    public MatchLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.SingleArgFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For the range 2..4 over "abcdef", subSequence(2, 5) returns "cde".
                IntProgression span = (IntRange) obj;
                CharSequence charSequence = (CharSequence) this.target;
                // The span's end index is inclusive.
                return charSequence.subSequence(span.getFirst(), span.getLast() + 1).toString();
            case 1:
                Throwable cause = (Throwable) obj;
                ((DisposableHandle) this.target).dispose();
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                ConfigStore configStore = (ConfigStore) this.target;
                // A null argument publishes nothing, but the path below is still released.
                if (error != null) {
                    configStore.events.publish(new ErrorEvent(error));
                }
                // The removal runs while holding the shared ConfigStore lock, so it cannot
                // interleave with other code that synchronizes on that lock around openPaths.
                Object lock = ConfigStore.LOCK;
                synchronized (lock) {
                    ConfigStore.openPaths.remove(configStore.getFile().getAbsolutePath());
                }
                return Unit.INSTANCE;
        }
    }
}
