/*
 * A model loader: handles tells whether it can load a model, buildLoadData gives the key and
 * fetcher of a load of it at a size.
 */
package unnamed;

public interface zz {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
