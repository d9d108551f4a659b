/*
 * Draw listener on an activity's decor view: the first draw tells the registry that a frame has
 * been drawn, which disables further registrations, and the listener then removes itself on the
 * next frame (a draw listener cannot be removed while it is being called).
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DecorDrawListener implements ViewTreeObserver.OnDrawListener, Runnable {
    public final DrawListenerRegistry registry;
    public final View view;

    public DecorDrawListener(DrawListenerRegistry registry, View view) {
        this.registry = registry;
        this.view = view;
    }

    @Override
    public void onDraw() {
        this.registry.disabled = true;
        ChoreographerPoster.postOnNextFrame(this);
    }

    @Override
    public void run() {
        this.view.getViewTreeObserver().removeOnDrawListener(this);
    }
}
