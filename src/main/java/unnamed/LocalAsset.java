/*
 * One downloaded asset in the AssetIndex: its content hash and its type kind (see MiscUtils).
 */
package unnamed;

public final class LocalAsset {
    public final String hash;
    public final int type;

    public LocalAsset(String hash, int type) {
        this.hash = hash;
        this.type = type;
    }
}
