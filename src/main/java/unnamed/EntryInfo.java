/*
 * The entry of a feature's item: id, name, icon (and the icon shown while active) and title.
 * The copy constructor makes the entry that bindings hold; its style is itself and its iconRes is
 * the icon, which is what item views read.
 */
package unnamed;

public final class EntryInfo {
    public final String id;
    public final String name;
    public int icon;
    public int activeIcon;
    public String title;
    public int iconRes;
    public EntryInfo style;

    public EntryInfo(String id, String name) {
        this.id = id;
        this.name = name;
        this.style = this;
    }

    public EntryInfo(EntryInfo src) {
        this.id = src.id;
        this.name = src.name;
        this.icon = src.icon;
        this.activeIcon = src.activeIcon;
        this.title = src.title;
        this.iconRes = src.icon;
        this.style = this;
    }

    @Override
    public String toString() {
        return "EntryInfo{" + id + "}";
    }
}
