/*
 * Tests dispatchers built on executors. LimitedDispatcher caps how many blocks run at once on a
 * larger pool. ExecutorDispatcher handles a rejected block by cancelling the job and running the
 * block elsewhere, and dispatchers answer context lookups by key. A separate test loads
 * MainDispatcherDelay in a fresh class loader to check its static setup with a system property
 * set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Dispatchers over executors: capped parallelism, rejected work, and context lookups by key. */
public class LimitedDispatcherTest {
    @Test
    public void limitedDispatcherNeverRunsMoreThanParallelismBlocks() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(6);
        ExecutorDispatcher executor = new ExecutorDispatcher(pool);
        // The pool has six threads but the limit is 2, so the peak number of blocks running
        // together must be exactly 2.
        LimitedDispatcher limited = new LimitedDispatcher(executor, 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger peak = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            limited.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                // Each block raises the running count, records the highest value seen, sleeps
                // briefly to overlap with the others, then counts down.
                peak.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, peak.get());
        executor.close();
        assertTrue(pool.isShutdown());
    }

    @Test
    public void mainDelayPropertyLoadsWithoutAMainDispatcher() throws Exception {
        // A fresh loader runs the static setup again, with the property on and no main looper.
        URL classes = MainDispatcherDelay.class.getProtectionDomain().getCodeSource().getLocation();
        URL android = android.os.Looper.class.getProtectionDomain().getCodeSource().getLocation();
        System.setProperty("kotlinx.coroutines.main.delay", "true");
        // A null parent keeps the loader from reusing classes that are already loaded, so the
        // class initializes again while the property is set; mainDelay must read 0.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes, android}, null)) {
            assertEquals(0, Class.forName("unnamed.MainDispatcherDelay", true, loader).getField("mainDelay").getInt(null));
        } finally {
            // Cleared in finally so the property does not leak into other tests.
            System.clearProperty("kotlinx.coroutines.main.delay");
        }
    }

    @Test
    public void rejectedBlockCancelsTheJobAndRunsOnTheFallback() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // A shut-down executor rejects new submissions, which is the case under test.
        pool.shutdown();
        DispatchedTaskTest.TestJob job = new DispatchedTaskTest.TestJob();
        CountDownLatch ran = new CountDownLatch(1);
        new ExecutorDispatcher(pool).dispatch(job, ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(job.cancelled);
    }

    @Test
    public void dispatcherIsFoundAndRemovedByItsKeys() {
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(Runnable::run);
        assertSame(dispatcher, dispatcher.get(MultiTypeEncoder.TYPE_1));
        assertSame(dispatcher, dispatcher.get(CoroutineDispatcherBase.Key));
        // TYPE_3 is not a key the dispatcher answers to, so get gives null and minusKey leaves the
        // dispatcher unchanged.
        assertNull(dispatcher.get(MultiTypeEncoder.TYPE_3));
        assertSame(EmptyCoroutineContext.INSTANCE, dispatcher.minusKey(CoroutineDispatcherBase.Key));
        assertSame(dispatcher, dispatcher.minusKey(MultiTypeEncoder.TYPE_3));
        assertTrue(dispatcher.isDispatchNeeded());
        assertFalse(UnconfinedDispatcher.INSTANCE.isDispatchNeeded());
        assertSame(dispatcher, EmptyCoroutineContext.INSTANCE.plus(dispatcher));
    }
}
