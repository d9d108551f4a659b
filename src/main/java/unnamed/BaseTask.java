/*
 * A unit of work for the dispatchers: a Runnable stamped with the time it was submitted and the
 * TaskContext that tells the scheduler how it blocks.
 */
package unnamed;

public abstract class BaseTask implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public BaseTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
