/*
 * The lifecycle of an image-load manager, following an androidx lifecycle registry: listeners
 * added with addListener hear onStart when it reaches STARTED, onStop when it falls below, and
 * onDestroy when it is destroyed. A listener added late is told the current state at once.
 */
package com.bumptech.glide.manager;

import java.util.ArrayList;

public final class LifecycleLifecycle implements Runnable {

    public interface Listener {
        void onStart();

        void onStop();

        void onDestroy();
    }

    public final androidx.lifecycle.a lifecycle;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public int lastState;

    public LifecycleLifecycle(androidx.lifecycle.a lifecycle) {
        this.lifecycle = lifecycle;
        this.lastState = lifecycle.state;
        lifecycle.observers.add(this);
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
        tell(listener, this.lifecycle.state);
    }

    private static void tell(Listener listener, int state) {
        if (state == androidx.lifecycle.a.DESTROYED) {
            listener.onDestroy();
        } else if (state >= androidx.lifecycle.a.STARTED) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void run() {
        int state = this.lifecycle.state;
        boolean wasStarted = this.lastState >= androidx.lifecycle.a.STARTED;
        boolean started = state >= androidx.lifecycle.a.STARTED;
        this.lastState = state;
        if (state != androidx.lifecycle.a.DESTROYED && wasStarted == started) {
            return;
        }
        for (Listener listener : new ArrayList<>(this.listeners)) {
            tell(listener, state);
        }
        if (state == androidx.lifecycle.a.DESTROYED) {
            this.listeners.clear();
            this.lifecycle.observers.remove(this);
        }
    }
}
