/*
 * The shared task contexts: DEFAULT_CONTEXT marks tasks that do not block, which is what every
 * DispatchedTask starts with.
 */
package unnamed;

public final class TaskContexts {
    public static final TaskContext DEFAULT_CONTEXT = new TaskContext(0);
    public static final TaskContext BLOCKING_CONTEXT = new TaskContext(1);

    private TaskContexts() {
    }
}
