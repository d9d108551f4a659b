/*
 * A disk cache as seen by the SkinController that edits one of its entries: the number of files per
 * entry, the cache directory, and how an edit is completed. commit completes the editor's edit,
 * publishing the written files on success or dropping them otherwise (the disk cache extends this
 * class and does the work in completeEdit).
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public abstract class CacheEditor {
    public final File directory;
    public final int valueCount;

    protected CacheEditor(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public abstract void completeEdit(SkinController editor, boolean success) throws IOException;

    public static void commit(CacheEditor cache, SkinController editor, boolean success) throws IOException {
        cache.completeEdit(editor, success);
    }
}
