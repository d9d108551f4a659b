/*
 * Factory-side contract shared by several helpers: createLoader builds a model loader from a
 * loader registry, and initialize starts loading emoji metadata in the background and reports to
 * the listener. An implementer serves the calls its callers make; the others are not supported.
 */
package unnamed;

public interface Converter {
    default void initialize(EmojiLoadListener listener) {
        throw new UnsupportedOperationException(getClass().getName() + " loads no metadata");
    }

    default DataLoader createLoader(EmojiMetadataRepo factory) {
        throw new UnsupportedOperationException(getClass().getName() + " is no loader factory");
    }

    default DataLoader createLoader(LoaderRegistry registry) {
        throw new UnsupportedOperationException(getClass().getName() + " is no loader factory");
    }
}
