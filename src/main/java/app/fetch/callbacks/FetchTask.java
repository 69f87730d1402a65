/*
 * Function0 that runs one of two FetchImpl helpers over a list and returns Unit. Which constructor
 * built the task fixes the choice.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchTask implements Function0 {
    public final int kind;
    public final FetchImpl fetch;
    public final Func callback;
    public final Func failureCallback;
    public final List<?> list;

    /**
     * Sets kind 0 with a null callback. The arguments come fetch first, then list, the reverse of
     * the other constructor.
     */
    public FetchTask(FetchImpl fetch, List<?> list, FailureCallback failureCallback) {
        this.kind = 0;
        this.fetch = fetch;
        this.list = list;
        this.callback = null;
        this.failureCallback = failureCallback;
    }

    /**
     * Sets kind 1 and keeps the given callback. The failure slot takes a ListCallbackWrapper,
     * which is itself a Func that forwards lists to FetchImpl.u.
     */
    public FetchTask(List<?> list, FetchImpl fetch, Func callback, ListCallbackWrapper failureCallback) {
        this.kind = 1;
        this.list = list;
        this.fetch = fetch;
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls x and kind 1 calls q, both with fetch, list, callback and failureCallback
        // in that order.
        switch (kind) {
            case 0:
                FetchImpl.x(fetch, list, callback, failureCallback);
                return Unit.INSTANCE;
            default:
                FetchImpl.q(fetch, list, callback, failureCallback);
                return Unit.INSTANCE;
        }
    }
}
