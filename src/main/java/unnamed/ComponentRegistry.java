/*
 * Collects the setup of a component for its owning ActiveTarget: unique items, handlers and
 * listeners, plus type, factory, scope and size bounds that callers fill in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ComponentRegistry {
    /**
     * Keeps insertion order and drops duplicates, unlike handlers and listeners, which accept
     * repeats.
     */
    public final LinkedHashSet uniqueItems;
    public final ArrayList handlers;
    public final ArrayList listeners;
    public final ActiveTarget owner;
    public Class type;
    public ValueDomain factory;
    public FeatureValue scope;
    public int minSize;
    public int maxSize;

    public ComponentRegistry(ActiveTarget strategy) {
        this.uniqueItems = new LinkedHashSet();
        this.handlers = new ArrayList();
        this.listeners = new ArrayList();
        // Both bounds start at 1 until a caller changes them.
        this.minSize = 1;
        this.maxSize = 1;
        this.owner = strategy;
    }

    public final void addListener(ComponentListener listener) {
        this.listeners.add(listener);
    }

    public final void addHandler(OptionItem handler) {
        this.handlers.add(handler);
    }
}
