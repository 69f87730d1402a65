/*
 * Runnable that calls one single-argument method on a fetch2 FetchListener with the stored
 * Download, with kind choosing which method.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;

public final class ListenerDispatchRunnable implements Runnable {
    public final int kind;
    public final FetchListener listener;
    public final Download download;

    public ListenerDispatchRunnable(FetchListener listener, Download download, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        // Kind 0 calls m, 1 calls w, 2 calls q, 3 calls p, 4 calls v, 5 calls y and 6 calls k. Any
        // other value, such as 7 or -1, calls t. A null listener throws NullPointerException when
        // run.
        switch (kind) {
            case 0:
                listener.m(download);
                break;
            case 1:
                listener.w(download);
                break;
            case 2:
                listener.q(download);
                break;
            case 3:
                listener.p(download);
                break;
            case 4:
                listener.v(download);
                break;
            case 5:
                listener.y(download);
                break;
            case 6:
                listener.k(download);
                break;
            default:
                listener.t(download);
                break;
        }
    }
}
