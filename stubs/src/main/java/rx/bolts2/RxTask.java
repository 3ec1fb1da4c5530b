// Stand-in for RxBolts2's rx.bolts2.RxTask (not served by any registry): only the members this app calls.
package rx.bolts2;

import java.util.concurrent.CancellationException;

import bolts.Task;
import io.reactivex.Single;

public final class RxTask {
    private RxTask() {
    }

    /**
     * A Single that emits the task's result when its continuation runs, or its error; a cancelled
     * task errors with CancellationException, and a null result (e.g. Task&lt;Void&gt;) errors with
     * NullPointerException, since a Single can't emit null. Errors after disposal are dropped.
     */
    public static <R> Single<R> single(Task<R> task) {
        return Single.create(emitter -> task.continueWith(t -> {
            if (t.isCancelled()) {
                emitter.tryOnError(new CancellationException("Task was cancelled"));
            } else if (t.isFaulted()) {
                emitter.tryOnError(t.getError());
            } else if (t.getResult() == null) {
                emitter.tryOnError(new NullPointerException("Task completed with a null result"));
            } else {
                emitter.onSuccess(t.getResult());
            }
            return null;
        }));
    }
}
