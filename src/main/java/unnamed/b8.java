/*
 * The bitmap pool as the transformations and decoders take it (a BitmapPool).
 */
package unnamed;

public interface b8 extends BitmapPool {
}
