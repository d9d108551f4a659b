/*
 * The colours of a UI theme: accent (selected badges, ring tints), text, selected text, the
 * highlight behind a selected segment, the background, the primary colour of focus and exposure
 * marks and the bubble behind the zoom label. The skin palette (MainViewPagerAdapter) is one.
 */
package unnamed;

public class ColorScheme {
    public final int accentColor;
    public final int textColor;
    public final int selectedColor;
    public final int selectedTextColor;
    public final int highlightColor;
    public final int backgroundColor;
    public final int primaryColor;
    public final int bubbleColor;

    public ColorScheme(int accentColor, int textColor, int selectedColor, int selectedTextColor,
                       int highlightColor, int backgroundColor, int primaryColor, int bubbleColor) {
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.selectedColor = selectedColor;
        this.selectedTextColor = selectedTextColor;
        this.highlightColor = highlightColor;
        this.backgroundColor = backgroundColor;
        this.primaryColor = primaryColor;
        this.bubbleColor = bubbleColor;
    }
}
