/*
 * Stand-in for androidx's LifecycleRegistry (shrunk name a): keeps the lifecycle state of one owner
 * (an activity or the process) and tells its observers each time the state changes. d(event) moves
 * the state the way a lifecycle event does (ON_CREATE ... ON_DESTROY, matched by the event's name).
 */
package androidx.lifecycle;

import java.util.ArrayList;

public class a {

    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public final Object owner;
    public int state = INITIALIZED;
    /** Run after every state change, in the order they were added. */
    public final ArrayList<Runnable> observers = new ArrayList<>();

    public a(Object owner) {
        this.owner = owner;
    }

    /** Handles a lifecycle event: ON_CREATE and ON_STOP give CREATED, ON_START and ON_PAUSE give STARTED. */
    public final void d(Object event) {
        switch (String.valueOf(event)) {
            case "ON_CREATE":
            case "ON_STOP":
                setState(CREATED);
                break;
            case "ON_START":
            case "ON_PAUSE":
                setState(STARTED);
                break;
            case "ON_RESUME":
                setState(RESUMED);
                break;
            case "ON_DESTROY":
                setState(DESTROYED);
                break;
            default:
                break;
        }
    }

    public final void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public final boolean isAtLeast(int wanted) {
        return state >= wanted;
    }
}
