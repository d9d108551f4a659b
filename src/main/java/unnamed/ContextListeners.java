/*
 * The consumers of one context's window layout, fed by one subscription to the window extension.
 * accept turns the extension's WindowLayoutInfo into a WindowLayoutState, keeps it as the last
 * value and passes it to every consumer; a consumer added later gets the last value at once. The
 * set and the last value are guarded by lock.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ContextListeners implements LayoutInfoConsumer {
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public final Set listeners = new LinkedHashSet();
    public WindowLayoutState lastValue;

    public ContextListeners(Context context) {
        this.context = context;
    }

    @Override
    public void accept(WindowLayoutInfo info) {
        ArrayList features = new ArrayList();
        for (DisplayFeature feature : info.getDisplayFeatures()) {
            if (feature instanceof FoldingFeature) {
                FoldingFeature folding = (FoldingFeature) feature;
                HardwareFoldingFeature translated = HardwareFoldingFeature.of(folding.getBounds(), folding.getType(), folding.getState());
                if (translated != null) {
                    features.add(translated);
                }
            }
        }
        lock.lock();
        try {
            lastValue = new WindowLayoutState(ListFactory.create(features));
            for (Object listener : listeners) {
                ((SwitchConsumer) listener).accept(lastValue);
            }
        } finally {
            lock.unlock();
        }
    }

    public void addListener(SwitchConsumer listener) {
        lock.lock();
        try {
            if (lastValue != null) {
                listener.accept(lastValue);
            }
            listeners.add(listener);
        } finally {
            lock.unlock();
        }
    }
}
