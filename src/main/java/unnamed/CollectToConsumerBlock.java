/*
 * The body of the coroutine that collects a window layout flow: every value goes to the consumer.
 */
package unnamed;

public final class CollectToConsumerBlock {
    public final TypefaceConsumer flow;
    public final SwitchConsumer consumer;

    public CollectToConsumerBlock(TypefaceConsumer flow, SwitchConsumer consumer, Object unused) {
        this.flow = flow;
        this.consumer = consumer;
    }

    public void run(LaunchedCoroutine job) {
        flow.collect(job, consumer);
    }
}
