/*
 * Computes the layout style of the camera screen for a request, from the portrait and landscape
 * configs of the range pair.
 */
package unnamed;

public interface StyleComputer {
    StyleResult computeStyle(StyleRequest request, RangePair configs);
}
