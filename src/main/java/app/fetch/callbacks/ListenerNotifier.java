/*
 * Runnable that passes one Download to the first FetchNotificationManager in a collection taken
 * from a ListenerCoordinator, while holding a lock object taken from the same coordinator. kind
 * only decides where that work runs: inline in run for kinds 0 to 3, or in one of five private
 * helpers for kinds 4 to 7 and every other value. Every path has the same body, and if the
 * collection is empty no manager is called.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchNotificationManager;
import com.tonyodev.fetch2.fetch.ListenerCoordinator;

import java.util.Iterator;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final ListenerCoordinator coordinator;
    public final Download download;

    /**
     * Only the coordinator and the download are stored. The lock and the manager collection are
     * looked up from the coordinator each time run executes, not at construction.
     */
    public ListenerNotifier(ListenerCoordinator coordinator, Download download, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.download = download;
    }

    // Each variant hands the download to the first registered notification manager only.
    private final void notifyFirstManagerA() {
        // The iterator is created inside the synchronized block, so the collection is read under
        // the lock. That protects against concurrent changes only from code that locks the same
        // object. The manager's a also runs while the lock is held, so a slow call there stalls
        // any other thread waiting on that lock.
        synchronized (ListenerCoordinator.h(coordinator)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(coordinator).iterator();
            if (it.hasNext()) {
                it.next().a(download);
            }
        }
    }

    /**
     * Same body as notifyFirstManagerA, reached from kind 5.
     */
    private final void notifyFirstManagerB() {
        synchronized (ListenerCoordinator.h(coordinator)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(coordinator).iterator();
            if (it.hasNext()) {
                it.next().a(download);
            }
        }
    }

    /**
     * Same body as notifyFirstManagerA, reached from kind 6.
     */
    private final void notifyFirstManagerC() {
        synchronized (ListenerCoordinator.h(coordinator)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(coordinator).iterator();
            if (it.hasNext()) {
                it.next().a(download);
            }
        }
    }

    /**
     * Same body as notifyFirstManagerA, reached from kind 7.
     */
    private final void notifyFirstManagerD() {
        synchronized (ListenerCoordinator.h(coordinator)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(coordinator).iterator();
            if (it.hasNext()) {
                it.next().a(download);
            }
        }
    }

    /**
     * Same body as notifyFirstManagerA, reached through default from kind 8 and from any other
     * value not listed, including negatives.
     */
    private final void notifyFirstManagerE() {
        synchronized (ListenerCoordinator.h(coordinator)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(coordinator).iterator();
            if (it.hasNext()) {
                it.next().a(download);
            }
        }
    }

    @Override
    public final void run() {
        // For example, kind 2 runs the inline block, kind 4 calls notifyFirstManagerA, and kind 12
        // falls to default and calls notifyFirstManagerE. In every case at most one manager is
        // notified.
        switch (this.kind) {
            case 0:
                synchronized (ListenerCoordinator.h(coordinator)) {
                    Iterator<FetchNotificationManager> it0 = ListenerCoordinator.f(coordinator).iterator();
                    if (it0.hasNext()) {
                        it0.next().a(download);
                    }
                }
                return;
            case 1:
                synchronized (ListenerCoordinator.h(coordinator)) {
                    Iterator<FetchNotificationManager> it1 = ListenerCoordinator.f(coordinator).iterator();
                    if (it1.hasNext()) {
                        it1.next().a(download);
                    }
                }
                return;
            case 2:
                synchronized (ListenerCoordinator.h(coordinator)) {
                    Iterator<FetchNotificationManager> it2 = ListenerCoordinator.f(coordinator).iterator();
                    if (it2.hasNext()) {
                        it2.next().a(download);
                    }
                }
                return;
            case 3:
                synchronized (ListenerCoordinator.h(coordinator)) {
                    Iterator<FetchNotificationManager> it3 = ListenerCoordinator.f(coordinator).iterator();
                    if (it3.hasNext()) {
                        it3.next().a(download);
                    }
                }
                return;
            case 4:
                notifyFirstManagerA();
                return;
            case 5:
                notifyFirstManagerB();
                return;
            case 6:
                notifyFirstManagerC();
                return;
            case 7:
                notifyFirstManagerD();
                return;
            default:
                notifyFirstManagerE();
                return;
        }
    }
}
