/*
 * Reads bundled LUTs: lists the app's assets and decodes an item's .cube text from its asset path.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetLutSource implements Decoder {
    public final AssetManager assetManager;

    public AssetLutSource(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public LutData decode(LutItem item) throws IOException {
        try (InputStream in = assetManager.open(item.path)) {
            return LutData.parse(in);
        }
    }
}
