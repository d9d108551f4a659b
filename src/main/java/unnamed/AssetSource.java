/*
 * The camera screen's source of bundled LUTs: the AssetLutSource of the app's assets (kind 2 is
 * the LUT folder kind the screen asks for).
 */
package unnamed;

import android.content.res.AssetManager;

public final class AssetSource extends AssetLutSource {
    public final int kind;

    public AssetSource(AssetManager assetManager, int kind) {
        super(assetManager);
        this.kind = kind;
    }
}
