package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;

/**
 * The kind selects which FetchListener method receives the download. Any value of 7 or more calls
 * t.
 */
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
        int k = this.kind;
        Download d = this.download;
        FetchListener l = this.listener;
        switch (k) {
            case 0:
                // The listener must be non-null, or every kind throws.
                l.m(d);
                break;
            case 1:
                l.w(d);
                break;
            case 2:
                l.q(d);
                break;
            case 3:
                l.p(d);
                break;
            case 4:
                l.v(d);
                break;
            case 5:
                l.y(d);
                break;
            case 6:
                l.k(d);
                break;
            default:
                l.t(d);
                break;
        }
    }
}
