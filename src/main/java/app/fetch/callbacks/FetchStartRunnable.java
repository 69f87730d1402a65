/*
 * Runnable that, when run, calls FetchImpl.s with the FetchImpl given at construction.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.fetch.FetchImpl;

public final class FetchStartRunnable implements Runnable {
    public final FetchImpl fetch;

    public FetchStartRunnable(FetchImpl fetch, boolean unused0, boolean unused1) {
        this.fetch = fetch;
    }

    @Override
    public final void run() {
        FetchImpl.s(this.fetch);
    }
}
