/*
 * Runnable that notifies a fetch2 FetchObserver by calling its no-argument b. The kind and
 * download are fixed at construction and stay the same afterwards.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.FetchObserver;

/**
 * Every kind takes the same path: it calls b on the observer.
 */
public final class ObserverNotifyRunnable implements Runnable {
    public final int kind;
    public final FetchObserver observer;
    public final Download download;

    /**
     * Nothing is validated here. A null observer fails with NullPointerException only when run
     * executes.
     */
    public ObserverNotifyRunnable(FetchObserver observer, Download download, int kind) {
        this.kind = kind;
        this.observer = observer;
        this.download = download;
    }

    @Override
    public final void run() {
        // Kinds outside 0 to 10, including negatives, reach default, so any int kind runs without
        // error.
        switch (kind) {
            case 0: {
                observer.b();
                break;
            }
            case 1: {
                observer.b();
                break;
            }
            case 2: {
                observer.b();
                break;
            }
            case 3: {
                observer.b();
                break;
            }
            case 4: {
                observer.b();
                break;
            }
            case 5: {
                observer.b();
                break;
            }
            case 6: {
                observer.b();
                break;
            }
            case 7: {
                observer.b();
                break;
            }
            case 8: {
                observer.b();
                break;
            }
            case 9: {
                observer.b();
                break;
            }
            case 10: {
                observer.b();
                break;
            }
            default: {
                observer.b();
                break;
            }
        }
    }
}
