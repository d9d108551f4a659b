/*
 * The published state of one feature: its current value, the domain it was checked against,
 * whether it is visible and enabled (editable) and where the change came from. Events are equal
 * when all parts are, so observers only hear real changes.
 */
package unnamed;

import java.util.Objects;

public final class ValueEvent {
    public final FeatureValue value;
    public final ValueDomain domain;
    public final boolean visible;
    public final boolean enabled;
    public final ChangeSource origin;

    public ValueEvent(ValueBuilder builder) {
        this.value = builder.value;
        this.domain = builder.domain;
        this.visible = builder.visible;
        this.enabled = builder.editable;
        this.origin = builder.origin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueEvent)) return false;
        ValueEvent e = (ValueEvent) o;
        return visible == e.visible && enabled == e.enabled && Objects.equals(value, e.value)
                && Objects.equals(domain, e.domain) && origin == e.origin;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, domain, visible, enabled, origin);
    }

    @Override
    public String toString() {
        return "ValueEvent{value=" + value + ", visible=" + visible + ", enabled=" + enabled
                + ", origin=" + origin + "}";
    }
}
