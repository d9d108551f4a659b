/*
 * Multiplexes window layout listeners for each CameraActivity over one WindowLayoutComponent
 * subscription per context. register adds a consumer to the context's ContextListeners and
 * subscribes through the ListenerBridge only for the first consumer of that context. unregister
 * removes the consumer; once the context's set is empty, it drops the map entries and invokes the
 * stored registration to unsubscribe. The three maps are changed only under the shared lock. They
 * stay consistent: each listener key points at a context in contextToInfo, and each
 * ContextListeners there is keyed in infoToRegistration.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutAdapter implements CameraRegistrar {
    public final ListenerBridge consumer;
    public final WindowLayoutComponent component;
    public final LinkedHashMap contextToInfo;
    public final LinkedHashMap infoToRegistration;
    public final ReentrantLock lock;
    /**
     * Reverse index from consumer to context, so unregister can find the ContextListeners from the
     * consumer alone.
     */
    public final LinkedHashMap listenerToContext;

    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, ListenerBridge listenerBridge) {
        this.component = windowLayoutComponent;
        this.consumer = listenerBridge;
        this.lock = new ReentrantLock();
        this.contextToInfo = new LinkedHashMap();
        this.listenerToContext = new LinkedHashMap();
        this.infoToRegistration = new LinkedHashMap();
    }

    @Override // unnamed.CameraRegistrar
    public final void register(CameraActivity activity, Executor executor, SwitchConsumer switchConsumer) {
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                ContextListeners listeners = (ContextListeners) this.contextToInfo.get(activity);
                LinkedHashMap listenerToContext = this.listenerToContext;
                // Null means no ContextListeners existed yet, which selects the first-registration
                // path below.
                UnitValue result = null;
                if (listeners != null) {
                    listeners.addListener(switchConsumer);
                    listenerToContext.put(switchConsumer, activity);
                    result = UnitValue.INSTANCE;
                }
                if (result == null) {
                    // The map entries are written before subscribing. The callback is bound to
                    // newListeners' accept(WindowLayoutInfo), so every layout update from the
                    // component reaches all consumers in that set.
                    ContextListeners newListeners = new ContextListeners(activity);
                    this.contextToInfo.put(activity, newListeners);
                    this.listenerToContext.put(switchConsumer, activity);
                    newListeners.addListener(switchConsumer);
                    Registration registration = this.consumer.subscribe(this.component, ClassReferences.forClass(WindowLayoutInfo.class), activity, new WindowLayoutCallback(1, newListeners, ContextListeners.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0, 0));
                    this.infoToRegistration.put(newListeners, registration);
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            // Any failure is rethrown as the same Throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.CameraRegistrar
    public final void unregister(SwitchConsumer switchConsumer) {
        try {
            LinkedHashMap contextToInfo = this.contextToInfo;
            LinkedHashMap listenerToContext = this.listenerToContext;
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                // An unknown consumer returns early, so unregistering the same consumer twice is a
                // no-op.
                Context context = (Context) listenerToContext.get(switchConsumer);
                if (context == null) {
                    return;
                }
                ContextListeners listeners = (ContextListeners) contextToInfo.get(context);
                if (listeners == null) {
                    return;
                }
                Set set = listeners.listeners;
                // The set is also guarded by its own lock, which is taken here inside the adapter
                // lock.
                ReentrantLock listenersLock = listeners.lock;
                listenersLock.lock();
                try {
                    set.remove(switchConsumer);
                } finally {
                    listenersLock.unlock();
                }
                listenerToContext.remove(switchConsumer);
                // The last consumer for this context has gone, so the context and its subscription
                // are torn down together.
                if (set.isEmpty()) {
                    contextToInfo.remove(context);
                    Registration registration = (Registration) this.infoToRegistration.remove(listeners);
                    if (registration != null) {
                        // Calls the unsubscribe method recorded at subscribe time on its owner
                        // with the same callback, ending the component subscription for this
                        // context; checked exceptions from this call escape through sneakyThrow.
                        registration.method.invoke(registration.owner, registration.callback);
                    }
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable escapes unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
