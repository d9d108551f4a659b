/*
 * A BasePool whose shared DEFAULT instance has maxSize 1.
 */
package unnamed;

public final class SingleBitmapPool extends BasePool {

  public static final SingleBitmapPool DEFAULT = new SingleBitmapPool(1);

  public SingleBitmapPool(int maxSize) {
    super(maxSize);
  }

}
