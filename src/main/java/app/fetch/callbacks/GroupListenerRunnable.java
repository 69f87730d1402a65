/*
 * Runnable that calls back a fetch2 listener. The constructor used sets kind, and kind picks
 * between a no-argument call h on a FetchGroupListener and onStarted on a plain FetchListener.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchGroupListener;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.model.FetchGroupInfo;

import java.util.List;

public final class GroupListenerRunnable implements Runnable {
    public final int kind;
    public final FetchListener listener;
    public final Download download;
    public final int value;
    /**
     * Holds a FetchGroupInfo for kind 0 and a List for kind 1, which is why it is typed as Object.
     */
    public final Object groupInfo;

    /**
     * Sets kind 0. Because this constructor accepts only a FetchGroupListener, the cast in run
     * succeeds.
     */
    public GroupListenerRunnable(FetchGroupListener listener, int enqueuedCount, Download download, FetchGroupInfo groupInfo) {
        this.kind = 0;
        this.listener = listener;
        this.value = enqueuedCount;
        this.download = download;
        this.groupInfo = groupInfo;
    }

    /**
     * Sets kind 1. The list and int become the second and third arguments of onStarted.
     */
    public GroupListenerRunnable(FetchListener listener, Download download, List<?> groupInfo, int value) {
        this.kind = 1;
        this.listener = listener;
        this.download = download;
        this.groupInfo = groupInfo;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FetchGroupListener) listener).h();
                break;
            default:
                // The cast back to List holds because only the kind 1 constructor leads to this
                // branch, and that constructor stores a List.
                listener.onStarted(this.download, (List) this.groupInfo, this.value);
                break;
        }
    }
}
