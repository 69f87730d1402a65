/*
 * Runnable that hands one fetch2 Error to a Func callback when it runs. The int kind is fixed at
 * construction and is read only to pick a switch branch.
 */
package app.fetch.callbacks;

import com.tonyodev.fetch2core.Func;

public final class ErrorDispatchRunnable implements Runnable {
    public final int kind;
    public final Func callback;
    public final com.tonyodev.fetch2.Error error;

    public ErrorDispatchRunnable(Func callback, com.tonyodev.fetch2.Error error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Every branch makes the same call, including default for kinds outside 0 to 5, so any
        // kind value gives the same result. A null callback throws NullPointerException when run,
        // not when constructed.
        switch (kind) {
            case 0:
                callback.call(error);
                break;
            case 1:
                callback.call(error);
                break;
            case 2:
                callback.call(error);
                break;
            case 3:
                callback.call(error);
                break;
            case 4:
                callback.call(error);
                break;
            case 5:
                callback.call(error);
                break;
            default:
                callback.call(error);
                break;
        }
    }
}
