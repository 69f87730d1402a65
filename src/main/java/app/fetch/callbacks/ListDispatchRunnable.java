/*
 * Runnable that hands a list to an optional Func callback. Kinds 0 to 5 pass the list as it is.
 * Any other kind expects a list of kotlin Pairs whose first element is a Download, and delivers a
 * new list with each Download replaced by its request. With a null callback, every kind does
 * nothing.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ListDispatchRunnable implements Runnable {
    public final int kind;
    public final Func callback;
    public final List list;

    public ListDispatchRunnable(Func callback, List list, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kinds 0 to 5 only check for a null callback and then pass the same list object
                // through, not a copy.
                if (callback != null) {
                    callback.call(list);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.call(list);
                }
                break;
            case 2:
                if (callback != null) {
                    callback.call(list);
                }
                break;
            case 3:
                if (callback != null) {
                    callback.call(list);
                }
                break;
            case 4:
                if (callback != null) {
                    callback.call(list);
                }
                break;
            case 5:
                if (callback != null) {
                    callback.call(list);
                }
                break;
            default:
                // For example, the pairs (d1, x) and (d2, y) become (d1.getRequest(), x) and
                // (d2.getRequest(), y), in the same order, and the source list is not modified.
                if (callback != null) {
                    // Replace each download in the pairs with its request
                    // Presizing falls back to 10 when the source size cannot be read.
                    ArrayList dest = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Each element must be a Pair whose first component is a Download.
                        // Otherwise the cast throws ClassCastException partway through, before the
                        // callback is reached.
                        Pair pair = (Pair) it.next();
                        dest.add(new Pair(((Download) pair.getFirst()).getRequest(), pair.getSecond()));
                    }
                    callback.call(dest);
                }
                break;
        }
    }
}
