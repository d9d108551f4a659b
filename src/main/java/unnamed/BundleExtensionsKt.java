/*
 * Static helpers that store a Size or SizeF in a Bundle under a key.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleExtensionsKt {
    public static final void putSize(Bundle bundle, String key, Size size) {
        // getClass() throws NullPointerException on a null bundle or key; the size value itself is
        // not checked.
        bundle.getClass();
        key.getClass();
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF sizeF) {
        bundle.getClass();
        key.getClass();
        bundle.putSizeF(key, sizeF);
    }
}
