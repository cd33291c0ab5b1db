/*
 * A settable future. value moves once from a PendingState to a result, a wrapped Failure or a
 * Cancellation, and complete does that switch under the object's monitor. Waiters block in get
 * until notifyAll, then outcome turns the final value into a return or an exception. Listeners
 * queue on the PendingState and run after completion, or at once if it has already happened.
 */
package app.futures;

import app.concurrent.FutureTask;

import concurrent.PendingResult;

import futures.PendingState;
import futures.SettableTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed by whoever holds it, once: with a result, a failure or a cancellation. */
public final class ResultFuture implements PendingResult, FutureTask, Job, jobs.Job, SettableTask {
    /** A PendingState until completed, then the result, a Failure or a Cancellation. */
    public volatile Object value = new PendingState();

    public boolean set(Object result) {
        return complete(result);
    }

    public boolean setException(Throwable failure) {
        return complete(new Failure(failure));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation());
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return !(value instanceof PendingState);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop re-checks after each wake-up, so a spurious wake-up cannot return early.
            while (!isDone()) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each re-wait uses only what remains: with a 2 s timeout
        // and a wake-up after 1.5 s, the next wait is 0.5 s.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The wrapper makes every listener run on its own executor, whether it is queued or run at
        // once.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value instanceof PendingState) {
                ((PendingState) value).listeners.add(task);
                return;
            }
        }
        // The future is already done, so the listener is handed to its executor right away,
        // outside the lock.
        task.run();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).cause);
        }
        return outcome;
    }

    /**
     * Only the first call finds a PendingState; set, setException and cancel return false
     * afterwards and leave the value as it is.
     */
    private boolean complete(Object outcome) {
        PendingState pending;
        synchronized (this) {
            if (!(value instanceof PendingState)) {
                return false;
            }
            pending = (PendingState) value;
            value = outcome;
            notifyAll();
        }
        // Listeners run after the monitor is released, so a listener that calls get or addListener
        // cannot block on this lock.
        for (Runnable listener : pending.listeners) {
            listener.run();
        }
        return true;
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
