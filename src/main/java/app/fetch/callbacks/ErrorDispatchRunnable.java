package app.fetch.callbacks;

import com.tonyodev.fetch2core.Func;

/**
 * Unlike the other dispatchers there is no null check, so a null callback throws
 * NullPointerException when the runnable runs.
 */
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
        int k = this.kind;
        com.tonyodev.fetch2.Error err = this.error;
        Func cb = this.callback;
        // All kinds behave the same way: the error goes straight to the callback.
        switch (k) {
            case 0:
                cb.call(err);
                break;
            case 1:
                cb.call(err);
                break;
            case 2:
                cb.call(err);
                break;
            case 3:
                cb.call(err);
                break;
            case 4:
                cb.call(err);
                break;
            case 5:
                cb.call(err);
                break;
            default:
                cb.call(err);
                break;
        }
    }
}
