/*
 * Colour palette of the camera controls: icon, selected icon, background, icon background, text
 * and label colours. fromTone gives the palette of a skin tone: white icons and text on a
 * translucent dark background, with the tone's colour for the selected icon and labels. As a
 * ColorScheme the tone's colour is the accent, the icon colour the primary (focus ring) colour and
 * the background the bubble behind the zoom label.
 */
package unnamed;

import java.util.Objects;

public final class MainViewPagerAdapter extends ColorScheme {
    public final int iconColor;
    public final int iconSelected;
    public final int iconBackground;
    public final int labelColor;

    public MainViewPagerAdapter(int iconColor, int iconSelected, int backgroundColor, int iconBackground,
                                int textColor, int labelColor) {
        super(iconSelected, textColor, iconSelected, labelColor, iconBackground, backgroundColor, iconColor, backgroundColor);
        this.iconColor = iconColor;
        this.iconSelected = iconSelected;
        this.iconBackground = iconBackground;
        this.labelColor = labelColor;
    }

    public static MainViewPagerAdapter fromTone(SkinTone tone) {
        int accent;
        switch (tone) {
            case WHITE: accent = 0xFFFFFFFF; break;
            case BLUE: accent = 0xFF40C4FF; break;
            case PINK: accent = 0xFFFF80AB; break;
            default: accent = 0xFFFFD600; break;
        }
        return new MainViewPagerAdapter(0xFFFFFFFF, accent, 0x4D000000, 0x66000000, 0xFFFFFFFF, accent);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MainViewPagerAdapter)) return false;
        MainViewPagerAdapter p = (MainViewPagerAdapter) o;
        return iconColor == p.iconColor && iconSelected == p.iconSelected && backgroundColor == p.backgroundColor
                && iconBackground == p.iconBackground && textColor == p.textColor && labelColor == p.labelColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconColor, iconSelected, backgroundColor, iconBackground, textColor, labelColor);
    }
}
