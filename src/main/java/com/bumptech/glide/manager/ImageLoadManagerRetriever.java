/*
 * Returns an ImageLoadManager for a Context. On the main thread, a non-Application
 * ComponentActivityHost gets one manager per lifecycle, cached in lifecycleManagers and started
 * unless its Activity is finishing. Other ContextWrappers are unwrapped recursively through their
 * base context. Null input logs an error and returns null. Background threads, Application
 * contexts and anything left over share applicationManager, created lazily
 * under double-checked locking.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import unnamed.AbsSeekBarHelper;
import unnamed.ActivityHost;
import unnamed.AppTheme;
import unnamed.BindingLog;
import unnamed.ComponentActivityHost;
import unnamed.DataSourceSetter;
import unnamed.DrawListenerHost;
import unnamed.DrawListenerRegistry;
import unnamed.HostManager;
import unnamed.ImageLoadManager;
import unnamed.LifecycleEntryListener;
import unnamed.LoaderConfig;
import unnamed.MultiTypeEncoder;
import unnamed.StreamFactory;

/**
 * 按 Context 取得或创建图片加载管理器。
 */
public final class ImageLoadManagerRetriever implements Handler.Callback {
    /**
     * One static instance shared by all retrievers, handed to the lifecycleManagers constructor.
     */
    public static final DataSourceSetter CACHE_OWNER = new DataSourceSetter(4);
    /**
     * Holds the managers map that get(Context) reads and fills, keyed by lifecycle.
     */
    public final AbsSeekBarHelper lifecycleManagers = new AbsSeekBarHelper(CACHE_OWNER);

    /**
     * volatile is needed so that the double-checked locking in get(Context) publishes the fully
     * built manager to other threads.
     */
    public volatile ImageLoadManager applicationManager;
    public final DrawListenerHost drawListenerHost;

    public ImageLoadManagerRetriever() {
        // The flags are read once at construction to pick the implementation: DrawListenerRegistry
        // when LoaderConfig is both supported and enabled, otherwise StreamFactory(15).
        drawListenerHost = LoaderConfig.supported && LoaderConfig.enabled
                ? new DrawListenerRegistry()
                : new StreamFactory(15);

    }

    /**
     * Recurses through getBaseContext until it reaches an Activity; a chain that ends at a Context
     * which is neither yields null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    public final ImageLoadManager get(Context context) {
        if (context == null) {
            BindingLog.error("You cannot start a load on a null Context");

        } else {
            // Only main-thread, non-Application contexts can get a lifecycle-bound manager; every
            // other call goes straight to the shared manager.
            if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
                if (context instanceof ComponentActivityHost) {
                    ComponentActivityHost componentActivityHost =
                            (ComponentActivityHost) context;
                    boolean isMainThread =
                            Looper.myLooper() == Looper.getMainLooper();
                    if (!isMainThread) {
                        return get(
                                componentActivityHost.getApplicationContext());
                    } else if (componentActivityHost.isDestroyed()) {
                        BindingLog.error("You cannot start a load for a destroyed activity");
                        // A destroyed host gets no manager at all, not even the shared one.
                        return null;
                    } else {
                        // Registration happens on every call for a live host, including calls that
                        // end up returning a cached manager.
                        this.drawListenerHost.register(componentActivityHost);
                        Activity activity = findActivity(componentActivityHost);
                        // True when no Activity is found in the wrapper chain or that Activity is
                        // not finishing; only then is a newly created manager started.
                        boolean isActivityVisible =
                                activity == null || !activity.isFinishing();
                        com.bumptech.glide.a glide =
                                com.bumptech.glide.a.a(
                                        componentActivityHost.getApplicationContext());
                        AbsSeekBarHelper managerCache = this.lifecycleManagers;
                        androidx.lifecycle.a lifecycle = componentActivityHost.lifecycle;
                        HostManager hostManager =
                                ((ActivityHost) componentActivityHost.hostController.host).manager;
                        AppTheme.assertMainThread();
                        AppTheme.assertMainThread();
                        // 每个 Lifecycle 缓存一个管理器。
                        ImageLoadManager existing =
                                (ImageLoadManager) ((HashMap) managerCache.managers).get(lifecycle);
                        // On a cache miss the manager is put into the map before the
                        // LifecycleEntryListener, which receives the cache and the lifecycle, is
                        // attached. A cache hit returns the stored manager without calling start
                        // again.
                        if (existing == null) {
                            LifecycleLifecycle glideLifecycle = new LifecycleLifecycle(lifecycle);
                            MultiTypeEncoder treeNode =
                                    new MultiTypeEncoder(managerCache, hostManager);
                            ImageLoadManager created =
                                    new ImageLoadManager(
                                            glide, glideLifecycle, treeNode, componentActivityHost);
                            ((HashMap) managerCache.managers).put(lifecycle, created);
                            glideLifecycle.addListener(new LifecycleEntryListener(managerCache, lifecycle));
                            if (isActivityVisible) {
                                created.start();
                            }
                            return created;
                        }
                        return existing;
                    }
                } else if (context instanceof ContextWrapper) {
                    ContextWrapper contextWrapper = (ContextWrapper) context;
                    // A wrapper whose base context has no application context falls through to the
                    // shared manager instead of recursing.
                    if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                        return get(contextWrapper.getBaseContext());
                    }
                }
            }

            // The outer check skips the lock once applicationManager is set; the inner check stops two
            // racing threads from both building a manager.
            if (this.applicationManager == null) {
                synchronized ( this) {
                    if (this.applicationManager == null) {

                        // Everything here is built from the application context, so the shared
                        // manager is not tied to the Context that first triggered it.
                        com.bumptech.glide.a glide =
                                com.bumptech.glide.a.a(context.getApplicationContext());
                        MultiTypeEncoder lifecycleFactory =
                                new MultiTypeEncoder(7);
                        MultiTypeEncoder rmFactory =
                                new MultiTypeEncoder(17);
                        Context appContext = context.getApplicationContext();
                        this.applicationManager =
                                new ImageLoadManager(
                                        glide, lifecycleFactory, rmFactory, appContext);
                    }
                }
            }

            return this.applicationManager;
        }
        // Reached only for a null context.
        return null;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Always returns false, so every message is reported as not handled.
        return false;
    }
}
