/*
 * Runs queued tasks on another dispatcher while keeping at most parallelism of them active at
 * once. dispatch queues the block and, if a worker slot is free, claims the slot and hands the
 * next task to the underlying dispatcher wrapped in a WorkerTask. pollTask gives out queued tasks
 * and releases the slot once the queue is empty. runningWorkers counts the claimed slots, and lock
 * guards the checks that pair a count change with a queue test.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends CoroutineDispatcherBase implements Delay {
   /**
    * Lets the volatile int be updated atomically without a separate AtomicInteger object.
    */
   public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
   private volatile int runningWorkers;
   public final Object lock;
   public final CoroutineDispatcherBase dispatcher;
   public final int parallelism;
   public final TaskQueue queue;

   public LimitedDispatcher(CoroutineDispatcherBase coroutineDispatcher, int parallelism) {
      this.dispatcher = coroutineDispatcher;
      this.parallelism = parallelism;
      if (!(coroutineDispatcher instanceof Delay)) {
         int defaultDelay = MainDispatcherDelay.mainDelay;
      }
      this.queue = new TaskQueue();
      this.lock = new Object();
   }

   public final Runnable pollTask() {
      while (true) {
         Runnable runnable = this.queue.poll();
         if (runnable != null) {
            return runnable;
         }
         // Under the lock the slot is released and the queue is checked again; if a task was
         // queued in between, the worker reclaims its slot and loops instead of leaving that task
         // without a worker.
         synchronized (this.lock) {
            runningWorkersUpdater.decrementAndGet(this);
            if (this.queue.size() == 0) {
               return null;
            }
            runningWorkersUpdater.incrementAndGet(this);
         }
      }
   }

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      this.queue.add(block);
      // The unlocked first check skips the lock when all slots look busy, and the recheck inside
      // the lock stops two callers from both taking the last slot. With parallelism 2 and 2
      // running workers, a new block is only queued.
      if (runningWorkersUpdater.get(this) < this.parallelism) {
         synchronized (this.lock) {
            if (runningWorkersUpdater.get(this) >= this.parallelism) {
               return;
            }
            runningWorkersUpdater.incrementAndGet(this);
         }
         // If the queue was already drained, pollTask has released the claimed slot and returns
         // null.
         Runnable task = this.pollTask();
         if (task != null) {
            WorkerTask workerTask = new WorkerTask(this, 7, task);
            this.dispatcher.dispatch(this, workerTask);
         }
      }
   }
}
