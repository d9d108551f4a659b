/*
 * One option of a feature: its value, icon, short label, longer description and whether it is
 * shown as highlighted/available (flash on/torch, filters that need no purchase).
 */
package unnamed;

public final class OptionItem {
    public final FeatureValue value;
    public final int iconRes;
    public final String label;
    public final String description;
    public final boolean enabled;

    public OptionItem(FeatureValue value, int iconRes, String label, String description, boolean enabled) {
        this.value = value;
        this.iconRes = iconRes;
        this.label = label;
        this.description = description;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "OptionItem{" + value + ", " + label + "}";
    }
}
