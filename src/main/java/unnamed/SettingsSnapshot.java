/*
 * UI settings state of the camera screen: the active effects and which containers are switched
 * on (the settings panel, for one). The shared screen state keeps one mutable snapshot and
 * publishes copies; get gives a container's entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class SettingsSnapshot {
    public final HashSet effects;
    public final HashMap settings;

    public SettingsSnapshot() {
        this.effects = new HashSet();
        this.settings = new HashMap();
    }

    public SettingsSnapshot(SettingsSnapshot source) {
        this.effects = new HashSet(source.effects);
        this.settings = new HashMap(source.settings);
    }

    /** The container's entry; null when the container was never switched. */
    public StateEntry get(ContainerKind kind) {
        Object on = settings.get(kind);
        return on == null ? null : new StateEntry(Boolean.TRUE.equals(on), null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SettingsSnapshot)) return false;
        SettingsSnapshot s = (SettingsSnapshot) o;
        return effects.equals(s.effects) && settings.equals(s.settings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(effects, settings);
    }
}
