/*
 * Permission check helper: c tells whether the app holds a permission in this process
 * (0 granted, -1 denied), as the permission dialogs need it; r tells whether a Uri is a
 * MediaStore content Uri (image loading opens those through MediaStore).
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class rr {
    private rr() {
    }

    public static int c(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean r(android.net.Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
