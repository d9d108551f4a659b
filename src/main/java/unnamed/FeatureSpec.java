/*
 * The immutable spec of one feature, taken from the ComponentRegistry its CameraFeature fills:
 * target, value type, default, domain, the capture modes it shows in (empty = all), how its value
 * persists (1 per capture mode, 2 for all modes, 3 never), its render bindings and its options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FeatureSpec {
    public final ActiveTarget target;
    public final Class type;
    public final Class valueType;
    public final FeatureValue defaultValue;
    public final ValueDomain domain;
    public final Set modes;
    public final int persistence;
    public final int persistPolicy;
    /** The ListenerBindings, one per container the feature shows in. */
    public final List bindings;
    /** The OptionItems. */
    public final List options;
    /** The registry's upper size bound, handed on as the render mode. */
    public final int renderMode;

    public FeatureSpec(ComponentRegistry registry) {
        this.target = registry.target;
        this.type = registry.type;
        this.valueType = registry.type;
        this.defaultValue = registry.defaultValue;
        this.domain = registry.domain;
        this.modes = Collections.unmodifiableSet(new LinkedHashSet(registry.modes));
        this.persistence = registry.persistence;
        this.persistPolicy = registry.persistence;
        this.bindings = Collections.unmodifiableList(new ArrayList(registry.listeners));
        this.options = Collections.unmodifiableList(new ArrayList(registry.options));
        this.renderMode = registry.maxSize;
    }

    @Override
    public String toString() {
        return "FeatureSpec{" + target + ", default=" + defaultValue + "}";
    }
}
