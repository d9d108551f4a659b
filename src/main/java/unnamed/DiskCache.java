/*
 * A size-bounded cache of files in one directory. Each key holds valueCount files (key.0,
 * key.1, ...), written as key.i.tmp first and renamed when the edit is committed. Entries are kept
 * in access order, and the least recently used are deleted once the files exceed maxSize bytes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiskCache {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public long size;
    public final LinkedHashMap<String, DiskCacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        directory.mkdirs();
    }

    /** The committed file of a key's value, or null when the key has none. */
    public synchronized File get(String key, int index) {
        DiskCacheEntry entry = this.entries.get(key);
        if (entry == null || !entry.readable || !entry.cleanFiles[index].exists()) {
            return null;
        }
        return entry.cleanFiles[index];
    }

    /** The temporary file to write a key's value to before commit. */
    public synchronized File edit(String key, int index) {
        DiskCacheEntry entry = this.entries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            this.entries.put(key, entry);
        }
        return entry.dirtyFiles[index];
    }

    /** Makes the written files of a key the committed ones; every value must have been written. */
    public synchronized void commit(String key) throws IOException {
        DiskCacheEntry entry = this.entries.get(key);
        if (entry == null) {
            throw new IllegalStateException("No edit for " + key);
        }
        for (int i = 0; i < this.valueCount; i++) {
            if (!entry.dirtyFiles[i].exists()) {
                throw new IOException("Value " + i + " of " + key + " was not written");
            }
        }
        for (int i = 0; i < this.valueCount; i++) {
            File clean = entry.cleanFiles[i];
            clean.delete();
            if (!entry.dirtyFiles[i].renameTo(clean)) {
                throw new IOException("Cannot commit " + clean);
            }
            this.size += clean.length() - entry.lengths[i];
            entry.lengths[i] = clean.length();
        }
        entry.readable = true;
        trimToSize();
    }

    public synchronized boolean remove(String key) {
        DiskCacheEntry entry = this.entries.remove(key);
        if (entry == null) {
            return false;
        }
        for (int i = 0; i < this.valueCount; i++) {
            entry.cleanFiles[i].delete();
            entry.dirtyFiles[i].delete();
            this.size -= entry.lengths[i];
        }
        return true;
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, DiskCacheEntry>> it = this.entries.entrySet().iterator();
        while (this.size > this.maxSize && it.hasNext()) {
            DiskCacheEntry entry = it.next().getValue();
            it.remove();
            for (int i = 0; i < this.valueCount; i++) {
                entry.cleanFiles[i].delete();
                this.size -= entry.lengths[i];
            }
        }
    }
}
