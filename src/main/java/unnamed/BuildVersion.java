/*
 * The Android SDK level the process runs on, read once from android.os.Build.VERSION.SDK_INT;
 * null when that class is not there (plain JVM).
 */
package unnamed;

public final class BuildVersion {
    public static final Integer sdkInt;

    static {
        Integer level;
        try {
            level = Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable notAndroid) {
            level = null;
        }
        sdkInt = level;
    }

    private BuildVersion() {
    }
}
