/*
 * Stands in for the window system's surfaces: Robolectric gives a SurfaceView no surface, so after
 * each layout every shown SurfaceView of the window gets surfaceCreated and then surfaceChanged with
 * its size on its holder's callbacks, and surfaceDestroyed once it is no longer shown.
 */
package com.pelvaren.colorcamera.host;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public final class HostWindow {
    private HostWindow() {
    }

    /** Gives the shown SurfaceViews under root their surfaces now and after each later layout. */
    public static void attach(View root) {
        Map<SurfaceView, Long> sizes = new WeakHashMap<>();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> update(root, sizes));
        update(root, sizes);
    }

    private static void update(View root, Map<SurfaceView, Long> sizes) {
        ArrayList<SurfaceView> shown = new ArrayList<>();
        collect(root, shown);
        for (SurfaceView view : new ArrayList<>(sizes.keySet())) {
            if (!shown.contains(view)) {
                sizes.remove(view);
                for (SurfaceHolder.Callback callback : callbacks(view)) callback.surfaceDestroyed(view.getHolder());
            }
        }
        for (SurfaceView view : shown) {
            long size = ((long) view.getWidth() << 32) | view.getHeight();
            Long old = sizes.put(view, size);
            if (old != null && old == size) continue;
            for (SurfaceHolder.Callback callback : callbacks(view)) {
                if (old == null) callback.surfaceCreated(view.getHolder());
                callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
    }

    private static void collect(View view, ArrayList<SurfaceView> out) {
        if (view instanceof SurfaceView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            out.add((SurfaceView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static ArrayList<SurfaceHolder.Callback> callbacks(SurfaceView view) {
        ShadowSurfaceView shadow = Shadow.extract(view);
        return new ArrayList<>(shadow.getFakeSurfaceHolder().getCallbacks());
    }
}
