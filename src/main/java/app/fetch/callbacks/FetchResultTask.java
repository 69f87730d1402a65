/*
 * Function0 whose result depends on kind. Kinds 0 to 2 return whatever FetchImpl.o, a or k returns
 * for a list argument. Any other kind passes a FetchListener to FetchImpl.m and returns Unit.
 * FetchActionTask takes this type as its action.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchResultTask implements Function0 {
    public final int kind;
    public final FetchImpl fetch;
    public final Object argument;

    /**
     * argument is untyped, so the caller must match it to kind: a List for kinds 0 to 2 and a
     * FetchListener otherwise. A mismatch throws ClassCastException when invoke runs.
     */
    public FetchResultTask(FetchImpl fetch, Object argument, int kind) {
        this.kind = kind;
        this.fetch = fetch;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FetchImpl.o(fetch, (List) argument);
            case 1:
                return FetchImpl.a(fetch, (List) argument);
            case 2:
                return FetchImpl.k(fetch, (List) argument);
            default:
                FetchImpl.m(fetch, (com.tonyodev.fetch2.FetchListener) argument);
                return Unit.INSTANCE;
        }
    }
}
