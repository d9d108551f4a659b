/*
 * A model loader built by a loader factory: handles and build are its real work.
 */
package unnamed;

public interface DataLoader extends LoaderFactory {
    @Override
    boolean handles(Object model);

    @Override
    ResourceHolder build(Object model, int width, int height, LoadOptions options);
}
