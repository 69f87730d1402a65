/*
 * Runnable that delivers one half of a kotlin Pair to an optional Func callback, with kind
 * choosing which half.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2core.Func;

import kotlin.Pair;

public final class PairCallbackRunnable implements Runnable {
    public final int kind;
    public final Func callback;
    public final Pair<?, ?> pair;

    public PairCallbackRunnable(Func callback, Pair<?, ?> pair, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.pair = pair;
    }

    @Override
    public final void run() {
        // For a pair (A, B), kind 0 passes B and any other kind passes A. A null callback skips
        // the call, but a null pair with a non-null callback throws NullPointerException.
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.call(pair.getSecond());
                }
                break;
            default:
                if (callback != null) {
                    callback.call(pair.getFirst());
                }
                break;
        }
    }
}
