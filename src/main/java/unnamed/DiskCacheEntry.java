/*
 * Holds one cache key's state: one file per value in the cache directory, each with a clean path,
 * a .tmp dirty path and a recorded length.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final String key;

    /** 每个文件的大小。 */
    public final long[] lengths;

    public SkinController currentEditor;

    public boolean readable;

    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final DiskCache cache;

    public DiskCacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;

        int n = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[n];
        this.cleanFiles = new File[n];
        this.dirtyFiles = new File[n];

        // 文件名为 key.i，对应的临时文件为 key.i.tmp
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        // truncateTo marks the end of "key." so each pass resets the builder; for key abc and two
        // values this yields abc.0, abc.0.tmp, abc.1, abc.1.tmp.
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < n; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Every length is preceded by a space, so {10, 20} gives " 10 20" and an empty array gives an
     * empty string.
     */
    public final String lengthsToString() {
        StringBuilder result = new StringBuilder();
        for (long length : lengths) {
            result.append(' ').append(length);
        }
        return result.toString();
    }
}
