/*
 * Builds a map for the camera screen's set-up: put stores a key with the values given after it as
 * one fixed list (for instance a container with its targets in order), and entries is the map the
 * callers copy or fill through computeIfAbsent. kind says which map the builder was made for; kind 1
 * is the camera screen's style source and holds the style configs (portrait and landscape) under
 * each UI mode type, the style kind that EmojiLoadListener.measure asks for.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public final class MapBuilder {
    public final int kind;
    public final HashMap entries = new HashMap();

    public MapBuilder(int kind) {
        this.kind = kind;
        if (kind == 1) {
            for (int type = Configuration.UI_MODE_TYPE_NORMAL; type <= Configuration.UI_MODE_TYPE_VR_HEADSET; type++) {
                entries.put(type, StyleConfig.defaults());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final MapBuilder put(Object key, Object... values) {
        entries.put(key, Collections.unmodifiableList(Arrays.asList(values)));
        return this;
    }
}
