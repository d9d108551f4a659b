/*
 * Small shared helpers. Most of the app's small enums (album tabs, flash modes, render types, share
 * categories, layout styles) are kept as int codes 1..n with 0 for none: ordinalOf, typeOf, toIndex
 * and toSavedValue give a code's 0-based position, getTabValues the codes of the n tabs,
 * toInteger a code as a boxed value and nameOf a render type's name. The rest build log messages
 * (the log helpers append the exception's message and log it under the given tag), name a camera
 * facing, and wrap an atomic field update.
 */
package unnamed;

import android.util.Log;

import java.util.ConcurrentModificationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AlbumTypeMapper {

    private AlbumTypeMapper() {
    }

    /** The 0-based position of a code; 0 (none) has no position and throws. */
    public static int ordinalOf(int code) {
        if (code == 0) throw new NullPointerException("no value");
        return code - 1;
    }

    public static int typeOf(int code) {
        return ordinalOf(code);
    }

    public static int toIndex(int code) {
        return ordinalOf(code);
    }

    public static int toSavedValue(int code) {
        return ordinalOf(code);
    }

    /** The codes 1..count, in order. */
    public static int[] getTabValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    /** The code as a value for hashing and equality; none is null. */
    public static Integer toInteger(int code) {
        return code == 0 ? null : code;
    }

    /** The name of a render type code. */
    public static String nameOf(int renderType) {
        return IntEnums.name(renderType);
    }

    /** Camera facing 1 is the back lens, 2 the front lens. */
    public static String facingName(int facing) {
        switch (facing) {
            case 1:
                return "BACK";
            case 2:
                return "FRONT";
            default:
                return "null";
        }
    }

    public static StringBuilder startBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder prefixed(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder appendSuffixed(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix);
    }

    public static String appendWrapped(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static void log(Throwable e, StringBuilder message, String tag) {
        Log.w(tag, message.append(e.getMessage()).toString(), e);
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }

    public static void logFailure(Throwable e, StringBuilder message, String tag) {
        Log.w(tag, message.append(e.getMessage()).toString(), e);
    }

    public static void logFallback(Throwable e, StringBuilder message, String tag) {
        Log.w(tag, message.append(e != null ? e.getMessage() : null).toString(), e);
    }

    /** An iterator that still has elements where none were expected. */
    public static RuntimeException concurrentModification(Object iterator) {
        return new ConcurrentModificationException("unexpected element left in " + iterator);
    }

    @SuppressWarnings("unchecked")
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object owner,
                                        Object expect, Object update) {
        return updater.compareAndSet(owner, expect, update);
    }
}
