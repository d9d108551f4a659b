/*
 * A disk cache directory as seen by the SkinController that edits one of its entries: the number of
 * files per entry, the directory, and how an edit is completed. commit completes the editor's
 * edit: on success each written (dirty) file becomes the entry's clean file and the entry turns
 * readable; otherwise the written files are dropped. Either way the entry has no editor afterwards.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class CacheEditor {
    public final File directory;
    public final int valueCount;

    public CacheEditor(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public synchronized void completeEdit(SkinController editor, boolean success) throws IOException {
        DiskCacheEntry entry = (DiskCacheEntry) editor.skinLiveData;
        if (entry.currentEditor != editor) throw new IllegalStateException();
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                File clean = entry.cleanFiles[i];
                if (clean.exists() && !clean.delete()) throw new IOException("cannot replace " + clean);
                if (!dirty.renameTo(clean)) throw new IOException("cannot commit " + dirty);
                entry.lengths[i] = clean.length();
            } else if (dirty.exists() && !dirty.delete()) {
                throw new IOException("cannot delete " + dirty);
            }
        }
        if (success) entry.readable = true;
        entry.currentEditor = null;
    }

    public static void commit(CacheEditor cache, SkinController editor, boolean success) throws IOException {
        cache.completeEdit(editor, success);
    }
}
