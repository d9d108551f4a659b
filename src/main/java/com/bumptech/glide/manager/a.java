/*
 * Returns an ImageLoadManager for a Context. On the main thread, a non-Application
 * ComponentActivityHost gets one manager per lifecycle, cached in the map inside c and started
 * unless its Activity is finishing. Other ContextWrappers are unwrapped recursively through their
 * base context. Null input logs an error and returns null. Background threads, Application
 * contexts and anything left over share a single application-wide manager in a_5, created lazily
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
public final class a implements Handler.Callback {
    /**
     * One static instance shared by every a and handed to the constructor of c.
     */
    public static final DataSourceSetter d = new DataSourceSetter(4);
    /**
     * Holds the managers map that b(Context) reads and fills, keyed by lifecycle.
     */
    public final AbsSeekBarHelper c = new AbsSeekBarHelper(d);

    /**
     * volatile is needed so that the double-checked locking in b(Context) publishes the fully
     * built manager to other threads.
     */
    public volatile ImageLoadManager a_5;
    public final DrawListenerHost b;

    public a() {
        // The flags are read once at construction to pick the implementation: DrawListenerRegistry
        // when LoaderConfig is both supported and enabled, otherwise StreamFactory(15).
        b = LoaderConfig.supported && LoaderConfig.enabled
                ? new DrawListenerRegistry()
                : new StreamFactory(15);

    }

    /**
     * Recurses through getBaseContext until it reaches an Activity; a chain that ends at a Context
     * which is neither yields null.
     */
    public static Activity a(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return a(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    public final ImageLoadManager b(Context context) {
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
                        return b(
                                componentActivityHost.getApplicationContext());
                    } else if (componentActivityHost.isDestroyed()) {
                        BindingLog.error("You cannot start a load for a destroyed activity");
                        // A destroyed host gets no manager at all, not even the shared one.
                        return null;
                    } else {
                        // Registration happens on every call for a live host, including calls that
                        // end up returning a cached manager.
                        this.b.register(componentActivityHost);
                        Activity activity = a(componentActivityHost);
                        // True when no Activity is found in the wrapper chain or that Activity is
                        // not finishing; only then is a newly created manager started.
                        boolean isActivityVisible =
                                activity == null || !activity.isFinishing();
                        com.bumptech.glide.a glide =
                                com.bumptech.glide.a.a(
                                        componentActivityHost.getApplicationContext());
                        AbsSeekBarHelper managerCache = this.c;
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
                            glideLifecycle.n(new LifecycleEntryListener(managerCache, lifecycle));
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
                        return b(contextWrapper.getBaseContext());
                    }
                }
            }

            // The outer check avoids locking once a_5 is set, and the inner check stops two racing
            // threads from both building a manager.
            if (this.a_5 == null) {
                synchronized ( this) {
                    if (this.a_5 == null) {

                        // Everything here is built from the application context, so the shared
                        // manager is not tied to the Context that first triggered it.
                        com.bumptech.glide.a glide =
                                com.bumptech.glide.a.a(context.getApplicationContext());
                        MultiTypeEncoder lifecycleFactory =
                                new MultiTypeEncoder(7);
                        MultiTypeEncoder rmFactory =
                                new MultiTypeEncoder(17);
                        Context appContext = context.getApplicationContext();
                        this.a_5 =
                                new ImageLoadManager(
                                        glide, lifecycleFactory, rmFactory, appContext);
                    }
                }
            }

            return this.a_5;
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
