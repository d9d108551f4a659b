/*
 * Told how loading the emoji font ended: the metadata repo on success, the cause on failure.
 */
package unnamed;

public interface EmojiLoadListener {
    void onLoaded(EmojiMetadataRepo repo);

    void onFailed(Throwable cause);
}
