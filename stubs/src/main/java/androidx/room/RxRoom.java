// Stand-in for Room's androidx.room.RxRoom from room-rxjava2 2.3.0 (the registry serves only 2.0.0, whose
// createFlowable takes no inTransaction flag, and 2.8.x, which needs a newer SDK and stdlib): only the
// members the generated DAOs call.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Runs the query on the database's query (or transaction) executor when subscribed, and again each
     * time the InvalidationTracker reports one of the tables changed. A null result emits nothing.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> maybe = Maybe.fromCallable(callable);
        return Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(Boolean.TRUE);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(Boolean.TRUE);
        }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    /** Calls the query once per subscriber; a thrown exception (e.g. EmptyResultSetException) is the error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
