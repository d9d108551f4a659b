/*
 * The source of an activity's window layout updates: open registers a listener for the activity
 * with the camera registrar held by the provider and emits each update it gets; the registration
 * is removed when the collecting coroutine is cancelled.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.function.Consumer;

public final class ActivityFlowBlock {
    public final ResultAdapter provider;
    public final CameraActivity owner;
    public final int kind;

    public ActivityFlowBlock(ResultAdapter provider, CameraActivity owner, Object unused, int kind) {
        this.provider = provider;
        this.owner = owner;
        this.kind = kind;
    }

    public void open(LaunchedCoroutine job, final Consumer<Object> emit) {
        final CameraRegistrar registrar = (CameraRegistrar) provider.target;
        final SwitchConsumer listener = new SwitchConsumer(1, new LayoutObserver() {
            @Override
            public void onLayoutChanged(WindowLayoutState state) {
                emit.accept(state);
            }
        });
        // Updates are handed on where they arrive; emit moves them to the collector's dispatcher.
        registrar.register(owner, Runnable::run, listener);
        job.invokeOnCancel(() -> registrar.unregister(listener));
    }
}
