/*
 * Stand-in for androidx's LiveData/MutableLiveData (shrunk name b): holds one value and hands each
 * new value to its observers (unnamed.EventListener.onChanged) on the main thread. An observer tied to
 * an owner that has a lifecycle (unnamed.HasLifecycle) only gets values while the owner is started
 * or resumed, gets the latest value when it becomes started, and is dropped when it is destroyed.
 * d() reads the value, e() observes, f() posts from any thread and g() sets on the main thread.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import unnamed.EventListener;
import unnamed.HasLifecycle;

public class b<T> {

    private static final Object NOT_SET = new Object();

    private volatile Object value = NOT_SET;
    private int version = -1;
    private final ArrayList<Observation> observations = new ArrayList<>();

    public b() {
    }

    public b(T initial) {
        value = initial;
        version = 0;
    }

    /** The current value, or null when none was set. */
    @SuppressWarnings("unchecked")
    public final T d() {
        Object v = value;
        return v == NOT_SET ? null : (T) v;
    }

    public final T getValue() {
        return d();
    }

    public final T get() {
        return d();
    }

    /** Observes this value for as long as the owner's lifecycle allows. */
    public final void e(Object owner, EventListener observer) {
        a lifecycle = owner instanceof HasLifecycle ? ((HasLifecycle) owner).getLifecycle() : null;
        if (lifecycle != null && lifecycle.state == a.DESTROYED) return;
        Observation observation = new Observation(lifecycle, observer);
        observations.add(observation);
        if (lifecycle != null) lifecycle.observers.add(observation);
        observation.considerNotify();
    }

    /** Posts the value to the main thread; the last one posted wins. */
    public final void f(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> g(newValue));
    }

    /** Sets the value and hands it to every active observer; call on the main thread. */
    public final void g(T newValue) {
        value = newValue;
        version++;
        for (Observation observation : new ArrayList<>(observations)) {
            observation.considerNotify();
        }
    }

    public void setValue(T newValue) {
        g(newValue);
    }

    public final boolean hasObservers() {
        return !observations.isEmpty();
    }

    private final class Observation implements Runnable {
        final a lifecycle;
        final EventListener observer;
        int lastVersion = -1;

        Observation(a lifecycle, EventListener observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        void considerNotify() {
            if (lifecycle != null && !lifecycle.isAtLeast(a.STARTED)) return;
            if (value == NOT_SET || lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged(d());
        }

        @Override
        public void run() {
            if (lifecycle.state == a.DESTROYED) {
                observations.remove(this);
                lifecycle.observers.remove(this);
                return;
            }
            considerNotify();
        }
    }
}
