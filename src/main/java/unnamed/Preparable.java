/*
 * A loaded resource that can get its pixels ready for drawing ahead of the first draw.
 */
package unnamed;

public interface Preparable {
    void prepare();
}
