package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The kind fixes both the argument's type and the result. Kinds 0 to 2 expect a List and return
 * what the call returns. Any other kind expects a FetchListener and returns Unit.
 */
public final class FetchResultTask implements Function0 {
    public final int kind;
    public final FetchImpl fetch;
    public final Object argument;

    public FetchResultTask(FetchImpl fetch, Object argument, int kind) {
        this.kind = kind;
        this.fetch = fetch;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int k = this.kind;
        FetchImpl f = this.fetch;
        Object a = this.argument;
        switch (k) {
            case 0:
                return FetchImpl.o(f, (List) a);
            case 1:
                return FetchImpl.a(f, (List) a);
            case 2:
                return FetchImpl.k(f, (List) a);
            default:
                FetchImpl.m(f, (com.tonyodev.fetch2.FetchListener) a);
                return Unit.INSTANCE;
        }
    }
}
