/*
 * Two roles. As a buffered flow: the source (ActivityFlowBlock) is opened on the dispatcher of
 * context (the main thread for window updates) and each value is handed, in order, to the
 * collector on the collecting coroutine's dispatcher while that coroutine is active. As a font
 * callback: onTypefaceLoaded keeps the loaded typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceConsumer {
    public final ActivityFlowBlock source;
    public final ExecutionContext context;
    public final int capacity;
    public final int overflow;
    public volatile Typeface typeface;

    public TypefaceConsumer(ActivityFlowBlock source, ExecutionContext context, int capacity, int overflow) {
        this.source = source;
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    public void collect(final LaunchedCoroutine job, final ValueConsumer collector) {
        ContextElement d = context.get(MultiTypeEncoder.TYPE_1);
        CoroutineDispatcherBase producer = d instanceof CoroutineDispatcherBase ? (CoroutineDispatcherBase) d : job.dispatcher();
        final CoroutineDispatcherBase consumer = job.dispatcher();
        producer.dispatch((CoroutineContext) context, () -> {
            if (!job.isActive()) return;
            source.open(job, value -> consumer.dispatch((CoroutineContext) job.context, () -> {
                if (job.isActive()) collector.accept(value);
            }));
        });
    }

    public void onTypefaceLoaded(Typeface typeface) {
        this.typeface = typeface;
    }
}
