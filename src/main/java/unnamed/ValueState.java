/*
 * A ValueEvent taken apart so that policies could adjust its parts before FeatureValueStore
 * builds the final event again.
 */
package unnamed;

public final class ValueState {
    public FeatureValue value;
    public ValueDomain domain;
    public boolean visible;
    public boolean editable;
    public ChangeSource origin;

    public ValueState(ValueEvent event) {
        this.value = event.value;
        this.domain = event.domain;
        this.visible = event.visible;
        this.editable = event.enabled;
        this.origin = event.origin;
    }
}
