/*
 * Attribute id array read from a text appearance style: letter spacing, the framework line
 * height and the app's lineHeight (indexes 0, 1 and 2).
 */
package unnamed;

import com.pelvaren.colorcamera.R;

public abstract class StyleableAttrs {
    public static final int[] textAppearance = R.styleable.LineHeightAppearance;
}
