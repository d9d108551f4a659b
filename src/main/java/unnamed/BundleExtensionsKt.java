/*
 * Static helpers that store a Size or SizeF in a Bundle under a key.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleExtensionsKt {
    public static final void putSize(Bundle bundle, String str, Size size) {
        // getClass() throws NullPointerException on a null bundle or key; the size value itself is
        // not checked.
        bundle.getClass();
        str.getClass();
        bundle.putSize(str, size);
    }

    public static final void putSizeF(Bundle bundle, String str, SizeF sizeF) {
        bundle.getClass();
        str.getClass();
        bundle.putSizeF(str, sizeF);
    }
}
