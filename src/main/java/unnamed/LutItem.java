/*
 * One listed LUT: its id (the asset name without .cube, or the synced file's name), the name
 * shown to the user and where its .cube text lives (an asset path or an absolute file path).
 */
package unnamed;

public final class LutItem {
    public final String id;
    public final String name;
    public final String path;

    public LutItem(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    @Override
    public final String toString() {
        return "LutItem{" + id + "}";
    }
}
