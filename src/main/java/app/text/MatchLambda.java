package app.text;

import base.UnitSingleton;
import concurrent.Disposable;
import functions.SingleArgFunction;
import range.IndexRange;
import range.IndexSpan;
import runtime.LambdaBase;
import store.ConfigStore;
import store.ErrorEvent;

/**
 * Single-argument callback whose behaviour is chosen by kind: substring extraction, disposal on
 * error, or config store cleanup.
 */
public final class MatchLambda extends LambdaBase implements SingleArgFunction {

    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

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
                IndexSpan span = (IndexRange) obj;
                CharSequence charSequence = (CharSequence) this.target;
                // The span's end index is inclusive.
                return charSequence.subSequence(span.first, span.last + 1).toString();
            case 1:
                Throwable cause = (Throwable) obj;
                ((Disposable) this.target).dispose();
                return UnitSingleton.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                ConfigStore configStore = (ConfigStore) this.target;
                // A null error still runs the cleanup below; only the event publication is
                // skipped.
                if (error != null) {
                    configStore.events.publish(new ErrorEvent(error));
                }
                // Removal happens under the shared lock so concurrent opens and closes see a
                // consistent set of open paths.
                Object lock = ConfigStore.LOCK;
                synchronized (lock) {
                    ConfigStore.openPaths.remove(configStore.getFile().getAbsolutePath());
                }
                return UnitSingleton.INSTANCE;
        }
    }
}
