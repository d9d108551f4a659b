/*
 * Runtime permission check: whether the context holds a permission (PERMISSION_GRANTED) or not
 * (PERMISSION_DENIED).
 */
package unnamed;

import android.content.Context;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
