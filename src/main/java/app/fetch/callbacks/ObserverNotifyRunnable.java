package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.FetchObserver;
import com.tonyodev.fetch2core.Reason;

/**
 * Every kind takes the same path: it reads Reason.Companion and calls b on the observer.
 */
public final class ObserverNotifyRunnable implements Runnable {
    public final int kind;
    public final FetchObserver observer;
    public final Download download;

    public ObserverNotifyRunnable(FetchObserver observer, Download download, int kind) {
        this.kind = kind;
        this.observer = observer;
        this.download = download;
    }

    @Override
    public final void run() {
        int k = this.kind;
        FetchObserver obs = this.observer;
        // The kind therefore has no effect on what is called. Changing one case will not change
        // any other.
        switch (k) {
            case 0: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 1: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 2: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 3: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 4: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 5: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 6: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 7: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 8: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 9: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            case 10: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
            default: {
                Reason.Companion companion = Reason.Companion;
                obs.b();
                break;
            }
        }
    }
}
