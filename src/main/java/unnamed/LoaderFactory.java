/*
 * A model loader or the factory of one; an implementer serves the role its callers use. As a
 * loader, handles tells whether it can load a model and build gives the key and fetcher of that
 * load; as a factory, createLoader builds a loader from the loader registry. A role that an
 * implementer does not serve handles nothing, builds nothing and creates no loader.
 */
package unnamed;

public interface LoaderFactory {
    default boolean handles(Object model) {
        return false;
    }

    default ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        return null;
    }

    default DataLoader createLoader(EmojiMetadataRepo factory) {
        throw new UnsupportedOperationException(getClass().getName() + " is no loader factory");
    }
}
