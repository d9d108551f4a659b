/*
 * Supplies the base palette of a skin.
 */
package unnamed;

public interface ColorSource {
    MainViewPagerAdapter colors();
}
