/*
 * The registry that loader factories may take other loaders from when they build theirs.
 */
package unnamed;

public interface LoaderRegistry {
}
