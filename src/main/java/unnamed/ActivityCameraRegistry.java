/*
 * Keeps (activity, lifecycle owner, listener) entries. Each activity is attached to the window
 * host once, when its first listener arrives, and detached when its last listener is removed. A
 * later listener for an already attached activity immediately receives the last WindowInfo stored
 * for that activity. The host's callback is installed at construction.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 按 Activity 登记监听者：某 Activity 的首个监听者注册时向宿主登记，最后一个移除时注销。
 */
public final class ActivityCameraRegistry implements CameraRegistrar {

    public static volatile ActivityCameraRegistry instance;
    /**
     * Held across the check and add in register and across the removal and detach in unregister,
     * so two first listeners for one activity cannot both attach it, nor a detach pass an attach.
     */
    public static final ReentrantLock LOCK = new ReentrantLock();
    public final HostBackend host;
    /**
     * Copy-on-write, so the loops here can iterate while entries are added or removed.
     */
    public final CopyOnWriteArrayList<ActivityListenerEntry> listeners;

    public ActivityCameraRegistry(WindowHost host) {
        this.host = host;
        this.listeners = new CopyOnWriteArrayList<>();

        // A null host leaves the registry inert: register answers with empty info, and unregister
        // returns at once.
        if (host != null) {
            host.setCallback(new ResultAdapter(this));
        }
    }

    @Override
    public final void register(CameraActivity activity, Executor lifecycleOwner, SwitchConsumer listener) {
        EmptyItems empty = EmptyItems.INSTANCE;
        LOCK.lock();
        try {
            HostBackend backend = host;
            if (backend == null) {
                // 无宿主时直接回传空信息
                listener.accept(new WindowInfo(empty));
                return;
            }

            // Checked before the new entry is added, so hit means the activity was already
            // attached.
            boolean hit = false;
            for (ActivityListenerEntry existing : listeners) {
                if (existing.activity.equals(activity)) {
                    hit = true;
                    break;
                }
            }
            ActivityListenerEntry entry = new ActivityListenerEntry(activity, lifecycleOwner, listener);
            listeners.add(entry);

            if (hit) {
                // 该 Activity 已登记：把已知的最新信息直接回传给新监听者
                ActivityListenerEntry caught = null;
                // The first match is always an earlier entry, because the new one was appended
                // last. Its lastInfo, if any, is copied to the new entry and delivered at once.
                for (ActivityListenerEntry element : listeners) {
                    if (activity.equals(element.activity)) {
                        caught = element;
                        break;
                    }
                }
                WindowInfo cur = caught != null ? caught.lastInfo : null;
                if (cur != null) {
                    entry.lastInfo = cur;
                    entry.listener.accept(cur);
                }
            } else {
                // The window token comes from the window's layout params when present; attaching
                // needs it.
                WindowHost windowHost = (WindowHost) backend;
                IBinder token = null;
                Window window = activity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        token = attributes.token;
                    }
                }
                if (token != null) {
                    windowHost.attach(token, activity);
                } else {
                    // 窗口尚无 token，等 decor view 挂载后再登记
                    AttachListener attachListener = new AttachListener(windowHost, activity);
                    activity.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    @Override
    public final void unregister(SwitchConsumer listener) {
        LOCK.lock();
        try {
            if (host == null) {
                return;
            }

            // Matches by reference, so every entry holding this exact listener is removed,
            // whatever its activity.
            ArrayList<ActivityListenerEntry> toRemove = new ArrayList<>();
            for (ActivityListenerEntry element : listeners) {
                if (element.listener == listener) {
                    toRemove.add(element);
                }
            }

            listeners.removeAll(toRemove);

            // For each removed entry's activity, detach only if no remaining entry still refers to
            // it.
            nextOwner:
            for (ActivityListenerEntry removed : toRemove) {
                Activity owner = removed.activity;

                // 同一 Activity 仍有监听者时不注销
                for (ActivityListenerEntry remaining : listeners) {
                    if (remaining.activity.equals(owner)) continue nextOwner;
                }

                HostBackend backend = host;
                if (backend != null) {
                    ((WindowHost) backend).detach(owner);
                }
            }
        } finally {
            LOCK.unlock();
        }
    }
}
