/*
 * Hears every change handed to FeatureValueStore.onValueChanged, with the raw value and its origin,
 * before the store coerces and keeps it.
 */
package unnamed;

public interface ValueListener {
    void onChanged(ActiveTarget target, FeatureValue value, ChangeSource origin);
}
