/*
 * Attribute id arrays that widget helpers read styled attributes with. seekBar: thumb, tick mark,
 * tick tint and tick tint mode. textViewAttrs: framework text attributes at 0 to 13, sorted by id
 * as obtainStyledAttributes needs, and the app's emojiCompatEnabled switch last, at 14.
 */
package unnamed;

import com.pelvaren.colorcamera.R;

import java.util.Arrays;

public abstract class AttrIds {
    public static final int[] seekBar = R.styleable.SeekBarTicks;

    public static final int[] textViewAttrs = sorted(android.R.attr.textAppearance,
            android.R.attr.drawableLeft, android.R.attr.drawableTop, android.R.attr.drawableRight,
            android.R.attr.drawableBottom, android.R.attr.drawableStart, android.R.attr.drawableEnd,
            android.R.attr.autoSizeMaxTextSize, android.R.attr.autoSizeMinTextSize,
            android.R.attr.autoSizePresetSizes, android.R.attr.autoSizeStepGranularity,
            android.R.attr.autoSizeTextType, android.R.attr.drawableTint,
            android.R.attr.drawableTintMode, R.attr.emojiCompatEnabled);

    private static int[] sorted(int... ids) {
        Arrays.sort(ids);
        return ids;
    }
}
