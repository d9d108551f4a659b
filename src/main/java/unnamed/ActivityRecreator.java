/*
 * The reflective handles ActionTask kind 0 needs to recreate an activity below API 28 without the
 * platform's flicker: the main-thread handler, the activity's token (mToken) and activity thread
 * (mMainThread), ActivityThread.requestRelaunchActivity for API 26/27 and the two
 * performStopActivity variants (with three parameters and with two).
 * A handle that the running platform lacks stays null, and the caller then recreates plainly.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> threadClass = find("android.app.ActivityThread");
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method performStopActivity3ParamsMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchActivityMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreator() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (threadClass == null) return null;
        try {
            Method m = threadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Stops the activity of token on its thread right away (before the relaunch destroys it), so
     * it is not left started; returns whether a stop was queued.
     */
    public static boolean queueOnStop(final Object token, final Activity activity) {
        try {
            final Object thread = mainThreadField.get(activity);
            if (thread == null || tokenField.get(activity) != token) return false;
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (performStopActivity3ParamsMethod != null) {
                        performStopActivity3ParamsMethod.invoke(thread, token, false, "AppCompat recreation");
                    } else if (performStopActivity2ParamsMethod != null) {
                        performStopActivity2ParamsMethod.invoke(thread, token, false);
                    }
                } catch (Throwable ignored) {
                    // the platform refused the stop; the relaunch still goes on
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
