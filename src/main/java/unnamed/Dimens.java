/*
 * dp to pixel conversion for a density given in dpi (160 = 1 px per dp).
 */
package unnamed;

public final class Dimens {
    private Dimens() {
    }

    public static int dpToPx(int dp, int density) {
        return Math.round(dp * density / 160f);
    }
}
