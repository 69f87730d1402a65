/*
 * Deferred Kotlin Function0 that runs one of three FetchImpl helpers, chosen by kind, with a
 * stored action, the fetch instance and a failure callback. It returns Unit so it fits callers
 * that expect a Kotlin lambda result.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchActionTask implements Function0 {
    public final int kind;
    public final FetchImpl fetch;
    public final Func callback;
    public final Function0 action;
    public final Func failureCallback;

    /**
     * The action is a FetchResultTask, so that task's own kind decides what work the helper
     * receives. callback stays null here, so every helper gets null in that position.
     */
    public FetchActionTask(FetchResultTask action, FetchImpl fetch, FailureCallback failureCallback, int kind) {
        this.kind = kind;
        this.action = action;
        this.fetch = fetch;
        this.callback = null;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to p, kind 1 to j, and any other value, including negatives, goes to w.
        switch (kind) {
            case 0:
                FetchImpl.p(action, fetch, callback, failureCallback);
                return Unit.INSTANCE;
            case 1:
                FetchImpl.j(action, fetch, callback, failureCallback);
                return Unit.INSTANCE;
            default:
                FetchImpl.w(action, fetch, callback, failureCallback);
                return Unit.INSTANCE;
        }
    }
}
