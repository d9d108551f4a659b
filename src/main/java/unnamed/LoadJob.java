/*
 * A load job of the image loader, made by a pooled factory: the executors for disk-cache,
 * source, unlimited-source and animation work, the listener told when the job is done, the
 * listener of the loaded resource, and the pool the job returns to.
 */
package unnamed;

public final class LoadJob {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final JobListener jobListener;
    public final JobListener resourceListener;
    public final AttributeReader pool;

    public LoadJob(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor sourceUnlimitedExecutor,
                   TaskExecutor animationExecutor, JobListener jobListener, JobListener resourceListener, AttributeReader pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
