/*
 * dp to pixel conversion for a density given in dpi (160 = 1 px per dp). The layout sizes -1
 * (match parent) and -2 (wrap content) stay as they are at every density.
 */
package unnamed;

public final class Dimens {
    private Dimens() {
    }

    public static int dpToPx(int dp, int density) {
        return dp == -1 || dp == -2 ? dp : Math.round(dp * density / 160f);
    }
}
