/*
 * Function0 that captures a FetchImpl, a request id and a two-argument callback. On invoke it
 * passes all three to FetchImpl.l and then returns Unit.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchGroupTask implements Function0 {
    public final FetchImpl fetch;
    public final Func2 callback;
    public final int requestId;

    public FetchGroupTask(FetchImpl fetch, int requestId, Func2 callback) {
        this.fetch = fetch;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        FetchImpl.l(this.fetch, this.requestId, this.callback);
        return Unit.INSTANCE;
    }
}
