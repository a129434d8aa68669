/*
 * Checks the start-up task queue IdleTask and one coroutine helper. LoggingTask appends each run
 * to a shared list, so the order can be asserted. Each task either releases at once or holds the
 * queue until its one-second timeout cancels it. The second test checks that awaitObservable on an
 * empty Observable throws instead of suspending, bounded by a two-second coroutine timeout.
 */
package com.lorlanex.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.task.util.SuspendExtKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;

/** The start-up task queue (it runs the app update check, S7): order, hand-over and timeout. */
@RunWith(RobolectricTestRunner.class)
public class IdleTaskTest {

    /**
     * Priority and release behaviour are fixed at construction; each run appends "run " plus the
     * priority to the shared log.
     */
    static class LoggingTask extends BaseTask2 {
        final int priority;
        final boolean releases;
        final List<String> log;

        LoggingTask(AppCompatActivity activity, int priority, boolean releases, List<String> log) {
            super(activity);
            this.priority = priority;
            this.releases = releases;
            this.log = log;
            // A task that never calls release() is cancelled after this one second, which the
            // first test waits for.
            setTimeoutMillis(1000);
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void doTask(Object result, CoroutineScope scope) {
            log.add("run " + priority);
            // release() lets the queue move on; without it the queue waits for the timeout.
            if (releases) {
                release();
            }
        }
    }

    @Test
    public void tasksRunByPriorityEachAfterThePreviousLetsGo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        BaseTask2.Companion.setWaitForLaunch(false);
        LoggingTask stuck = new LoggingTask(activity, 2, false, log);
        // Tasks are added in the order 4, 2, 1, so the log proves the queue runs the lowest
        // priority number first.
        IdleTask.INSTANCE.addTask(new LoggingTask(activity, 4, true, log));
        IdleTask.INSTANCE.addTask(stuck);
        IdleTask.INSTANCE.addTask(new LoggingTask(activity, 1, true, log));
        IdleTask.INSTANCE.start(activity);

        // After 300 ms, task 1 has run and released, and task 2 has run but still holds the queue,
        // so task 4 has not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("run 1", "run 2"), log);

        // The task that never lets go is failed after its timeout, and the queue goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(stuck.isCancelled());
        assertEquals(Arrays.asList("run 1", "run 2", "run 4"), log);
    }

    /** Awaiting an Observable that completes with no item fails instead of waiting for ever. */
    @Test
    public void awaitObservable_completedWithoutItem_fails() {
        // withTimeout(2000) bounds the wait: a suspension that never ended would throw a timeout
        // cancellation instead of NoSuchElementException, so the test fails instead of hanging.
        assertThrows(NoSuchElementException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TimeoutKt.withTimeout(2000, (s, c) -> SuspendExtKtKt.awaitObservable(Observable.<String>empty(), c), cont)));
    }
}
