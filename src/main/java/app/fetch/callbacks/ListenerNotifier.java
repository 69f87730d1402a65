package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchNotificationManager;
import com.tonyodev.fetch2.fetch.ListenerCoordinator;

import java.util.Iterator;

/**
 * Every kind runs the same steps. It locks on h, then hands the download to the first manager
 * returned by f's iterator.
 */
public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final ListenerCoordinator coordinator;
    public final Download download;

    public ListenerNotifier(ListenerCoordinator c, Download d, int kind) {
        this.kind = kind;
        this.coordinator = c;
        this.download = d;
    }

    // Each variant hands the download to the first registered notification manager only.
    private final void notifyFirstManagerA() {
        ListenerCoordinator c = this.coordinator;
        Download d = this.download;
        // The lock is held across the callback, so a manager that blocks also blocks other users
        // of the same lock.
        synchronized (ListenerCoordinator.h(c)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(c).iterator();
            // If no manager is registered, nothing happens.
            if (it.hasNext()) {
                it.next().a(d);
            }
        }
    }

    private final void notifyFirstManagerB() {
        ListenerCoordinator c = this.coordinator;
        Download d = this.download;
        synchronized (ListenerCoordinator.h(c)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(c).iterator();
            if (it.hasNext()) {
                it.next().a(d);
            }
        }
    }

    private final void notifyFirstManagerC() {
        ListenerCoordinator c = this.coordinator;
        Download d = this.download;
        synchronized (ListenerCoordinator.h(c)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(c).iterator();
            if (it.hasNext()) {
                it.next().a(d);
            }
        }
    }

    private final void notifyFirstManagerD() {
        ListenerCoordinator c = this.coordinator;
        Download d = this.download;
        synchronized (ListenerCoordinator.h(c)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(c).iterator();
            if (it.hasNext()) {
                it.next().a(d);
            }
        }
    }

    private final void notifyFirstManagerE() {
        ListenerCoordinator c = this.coordinator;
        Download d = this.download;
        synchronized (ListenerCoordinator.h(c)) {
            Iterator<FetchNotificationManager> it = ListenerCoordinator.f(c).iterator();
            if (it.hasNext()) {
                it.next().a(d);
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 are inline and 4 onward delegate, but all paths behave the same way.
        switch (this.kind) {
            case 0:
                ListenerCoordinator c0 = this.coordinator;
                Download d0 = this.download;
                synchronized (ListenerCoordinator.h(c0)) {
                    Iterator<FetchNotificationManager> it0 = ListenerCoordinator.f(c0).iterator();
                    if (it0.hasNext()) {
                        it0.next().a(d0);
                    }
                }
                return;
            case 1:
                ListenerCoordinator c1 = this.coordinator;
                Download d1 = this.download;
                synchronized (ListenerCoordinator.h(c1)) {
                    Iterator<FetchNotificationManager> it1 = ListenerCoordinator.f(c1).iterator();
                    if (it1.hasNext()) {
                        it1.next().a(d1);
                    }
                }
                return;
            case 2:
                ListenerCoordinator c2 = this.coordinator;
                Download d2 = this.download;
                synchronized (ListenerCoordinator.h(c2)) {
                    Iterator<FetchNotificationManager> it2 = ListenerCoordinator.f(c2).iterator();
                    if (it2.hasNext()) {
                        it2.next().a(d2);
                    }
                }
                return;
            case 3:
                ListenerCoordinator c3 = this.coordinator;
                Download d3 = this.download;
                synchronized (ListenerCoordinator.h(c3)) {
                    Iterator<FetchNotificationManager> it3 = ListenerCoordinator.f(c3).iterator();
                    if (it3.hasNext()) {
                        it3.next().a(d3);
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
