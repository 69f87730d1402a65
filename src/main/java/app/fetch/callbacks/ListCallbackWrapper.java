/*
 * Func adapter that treats its result as a list of downloads and passes it, with the stored fetch
 * and both callbacks, to FetchImpl.u. FetchTask's kind 1 constructor takes it as the failure
 * callback.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

public final class ListCallbackWrapper implements Func {
    public final FetchImpl fetch;
    public final Func failureCallback;
    public final Func successCallback;

    public ListCallbackWrapper(FetchImpl fetch, Func successCallback, Func failureCallback) {
        this.fetch = fetch;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void call(Object result) {
        // A result that is not a List throws ClassCastException here. A null result passes the
        // cast and reaches u as null.
        List downloads = (List) result;
        FetchImpl.u(this.fetch, downloads, this.successCallback, this.failureCallback);
    }
}
