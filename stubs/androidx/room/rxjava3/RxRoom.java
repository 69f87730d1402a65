package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for Room's rxjava3 RxRoom (androidx.room:room-rxjava3 is not served), with the one call
 * the DAO _Impl classes make: a Single runs its query once per subscription, and an empty result
 * is an EmptyResultSetException.
 */
public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
