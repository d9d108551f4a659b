/*
 * Describes how a dispatched task runs: mode 0 is a non-blocking (CPU) task, mode 1 a task that
 * may block, as the scheduler reads it.
 */
package unnamed;

public final class TaskContext {
    public final int taskMode;

    public TaskContext(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public String toString() {
        return this.taskMode == 0 ? "NonBlocking" : "Blocking";
    }
}
