/*
 * Two roles. Statically: the coroutine context a thread is running (updateThreadState installs a
 * context for a resumption and returns the one it replaced, or NO_THREAD_STATE when it was
 * already current; restoreThreadState puts the old one back) and a null-safe equality check. As a
 * base class: the system-bar operations of a window's insets controller.
 */
package unnamed;

import java.util.Objects;

public abstract class SharedSupport {
    public static final Object NO_THREAD_STATE = new Object();
    public static final ThreadLocal<Object> current = new ThreadLocal<>();
    public static final ThreadLocal<Object> undispatched = new ThreadLocal<>();

    public abstract void hideSystemBars();

    public abstract void setSystemBarsBehavior();

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Object updateThreadState(ExecutionContext context, Object countOrElement) {
        Object old = current.get();
        if (old == context) return NO_THREAD_STATE;
        current.set(context);
        return old == null ? NO_THREAD_STATE_NONE : old;
    }

    /** Marks "no context was installed before" so the restore empties the thread again. */
    private static final Object NO_THREAD_STATE_NONE = new Object();

    public static void restoreThreadState(ExecutionContext context, Object oldState) {
        undispatched.remove();
        if (oldState == NO_THREAD_STATE) return;
        if (oldState == NO_THREAD_STATE_NONE) current.remove();
        else current.set(oldState);
    }
}
