/*
 * Function0 that sends a list to FetchImpl.i or FetchImpl.t, depending on kind, along with the
 * fetch instance and a failure callback, and returns Unit.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchListTask implements Function0 {
    public final int kind;
    public final FetchImpl fetch;
    public final Func callback;
    public final Integer groupId;
    public final Func failureCallback;
    public final List<?> list;

    /**
     * The only constructor leaves groupId and callback null, so both helpers always receive null
     * for those two arguments.
     */
    public FetchListTask(List<?> list, FetchImpl fetch, FailureCallback failureCallback, int kind) {
        this.kind = kind;
        this.list = list;
        this.fetch = fetch;
        this.groupId = null;
        this.callback = null;
        this.failureCallback = failureCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects i. Every other value, including negatives, selects t.
        switch (kind) {
            case 0:
                FetchImpl.i(list, fetch, groupId, callback, failureCallback);
                return Unit.INSTANCE;
            default:
                FetchImpl.t(list, fetch, groupId, callback, failureCallback);
                return Unit.INSTANCE;
        }
    }
}
