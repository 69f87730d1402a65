/*
 * Adapter that reuses one stored future in two roles. As an AsyncFunction, apply passes that
 * future and the incoming value to SimpleBasePlayer.b0. As a CallbackToFutureAdapter resolver, it
 * passes the future and the completer to Futures.a.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.SimpleBasePlayer;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureResolver implements CallbackToFutureAdapter.Resolver, com.google.common.util.concurrent.AsyncFunction {
    /**
     * Set once in the constructor and shared by apply and attachCompleter.
     */
    public final ListenableFuture future;

    public FutureResolver(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        return SimpleBasePlayer.b0(this.future, input);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a(this.future, completer);
    }
}
