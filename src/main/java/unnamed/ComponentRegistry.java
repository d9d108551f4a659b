/*
 * Collects the setup of a component for its owning ActiveTarget: capture modes, options and
 * listeners, plus type, domain, default value, persistence and size bound that callers fill in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ComponentRegistry {
    /**
     * Keeps insertion order and drops duplicates, unlike options and listeners, which accept
     * repeats.
     */
    public final LinkedHashSet modes;
    public final ArrayList options;
    public final ArrayList listeners;
    public final ActiveTarget target;
    public Class type;
    public ValueDomain domain;
    public FeatureValue defaultValue;
    public int persistence;
    public int maxSize;

    public ComponentRegistry(ActiveTarget target) {
        this.modes = new LinkedHashSet();
        this.options = new ArrayList();
        this.listeners = new ArrayList();
        // persistence and maxSize start at 1 until a caller changes them.
        this.persistence = 1;
        this.maxSize = 1;
        this.target = target;
    }

    public final void addListener(ComponentListener listener) {
        this.listeners.add(listener);
    }

    public final void addOption(OptionItem option) {
        this.options.add(option);
    }
}
