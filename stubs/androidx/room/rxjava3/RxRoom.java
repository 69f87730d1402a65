package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for Room's rxjava3 RxRoom (androidx.room:room-rxjava3 is not served), with the calls
 * the DAO _Impl classes make: a Single runs its query once per subscription; a Flowable or
 * Observable runs it at once and again each time the InvalidationTracker reports one of the
 * given tables changed.
 */
public final class RxRoom {

    private static final Object SIGNAL = new Object();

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

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        Maybe<T> query = Maybe.fromCallable(callable);
        return Flowable.create(emitter -> {
                    InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            emitter.onNext(SIGNAL);
                        }
                    };
                    database.getInvalidationTracker().addObserver(observer);
                    emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                    emitter.onNext(SIGNAL);
                }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(signal -> query);
    }

    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        Maybe<T> query = Maybe.fromCallable(callable);
        return Observable.create(emitter -> {
                    InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            emitter.onNext(SIGNAL);
                        }
                    };
                    database.getInvalidationTracker().addObserver(observer);
                    emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                    emitter.onNext(SIGNAL);
                })
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(signal -> query);
    }

    private static Scheduler scheduler(RoomDatabase database, boolean inTransaction) {
        return Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    }
}
