/*
 * Function0 that passes the fetch instance, a listener and two boolean flags to FetchImpl.r, then
 * returns Unit.
 */
package app.fetch.callbacks;

import app.bellatra.browser.main.download.adapter.ZeroBrowserDownloadAdapter$showDownloadStatusView$fetchDownloadListener$1;

import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.fetch.FetchImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRegistrationTask implements Function0 {
    public final FetchImpl fetch;
    public final boolean notifyExisting;
    public final FetchListener listener;
    public final boolean retainOnly;

    /**
     * The only constructor accepts a listener type from the app's download adapter and sets both
     * flags to false, so r always receives false for both from this class.
     */
    public ListenerRegistrationTask(FetchImpl fetch, ZeroBrowserDownloadAdapter$showDownloadStatusView$fetchDownloadListener$1 listener) {
        this.fetch = fetch;
        this.listener = listener;
        this.notifyExisting = false;
        this.retainOnly = false;
    }

    @Override
    public final Object invoke() {
        FetchImpl.r(this.fetch, this.listener, this.notifyExisting, this.retainOnly);
        return Unit.INSTANCE;
    }
}
