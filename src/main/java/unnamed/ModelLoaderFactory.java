/*
 * Factory of a loader (build) that may build on the other loaders of a MultiModelLoaderFactory.
 */
package unnamed;

public interface ModelLoaderFactory {
    zz build(MultiModelLoaderFactory multiFactory);
}
