/*
 * Mutable parts of a ValueEvent: value and domain, plus visibility, whether it may be edited and
 * the origin of the change. FeatureValueStore fills one and turns it into an event.
 */
package unnamed;

public final class ValueBuilder {
    public final FeatureValue value;
    public final ValueDomain domain;
    public boolean visible = true;
    public boolean editable = true;
    public ChangeSource origin;

    public ValueBuilder(FeatureValue value, ValueDomain domain) {
        this.value = value;
        this.domain = domain;
    }
}
