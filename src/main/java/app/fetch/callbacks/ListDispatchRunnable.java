package app.fetch.callbacks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Every kind simply passes the list on unchanged, except the default kind, which rebuilds the list
 * before delivery.
 */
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
        int k = this.kind;
        List l = this.list;
        Func cb = this.callback;
        switch (k) {
            case 0:
                // A null callback means nothing is delivered.
                if (cb != null) {
                    cb.call(l);
                }
                break;
            case 1:
                if (cb != null) {
                    cb.call(l);
                }
                break;
            case 2:
                if (cb != null) {
                    cb.call(l);
                }
                break;
            case 3:
                if (cb != null) {
                    cb.call(l);
                }
                break;
            case 4:
                if (cb != null) {
                    cb.call(l);
                }
                break;
            case 5:
                if (cb != null) {
                    cb.call(l);
                }
                break;
            default:
                if (cb != null) {
                    // Replace each download in the pairs with its request
                    Iterable src = l;
                    // Presizing falls back to 10 when the source size cannot be read.
                    ArrayList dest = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(src, 10));
                    Iterator it = src.iterator();
                    while (it.hasNext()) {
                        Pair e = (Pair) it.next();
                        // Every element must be a Pair whose first value is a Download, or the
                        // cast throws.
                        dest.add(new Pair(((Download) e.getFirst()).getRequest(), e.getSecond()));
                    }
                    cb.call(dest);
                }
                break;
        }
    }
}
