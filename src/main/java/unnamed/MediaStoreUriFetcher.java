/*
 * Fetcher of a MediaStore Uri on Android Q and later. With the storage permission the Uri's file
 * path is read (column _data, PROJECTION) and loaded through the file loader; otherwise the original of the
 * media Uri is loaded through the Uri loader. The chosen loader's fetcher does the work, and
 * cancel and cleanup reach it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads a MediaStore Uri by choosing one of two loaders and handing the work to the fetcher it
 * builds. If storage read permission is granted, the _data column gives a file path, which goes to
 * the file loader. Otherwise the Uri goes to the Uri loader, asking for the original when
 * media-location access is granted. loadData builds that delegate, and cancel and cleanup forward
 * to it once it exists. A cancel that arrives before the delegate exists is remembered and applied
 * as soon as it does.
 */
public final class MediaStoreUriFetcher implements ResourceFetcher {
    public static final String[] PROJECTION = {"_data"};

    public final Context context;
    public final zz fileLoader;
    public final zz uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    /**
     * Set by cancel, possibly from another thread, and read again in loadData once the delegate is
     * built.
     */
    public volatile boolean cancelled;
    /**
     * Null until loadData builds it; cleanup and cancel do nothing to it before then.
     */
    public volatile ResourceFetcher delegate;

    public MediaStoreUriFetcher(Context context, zz fileLoader, zz uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    private File queryFile() throws FileNotFoundException {
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null)) {
            // Both a null cursor and an empty result mean the entry is missing; either way the
            // load fails with FileNotFoundException.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Failed to media store entry for: " + this.uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            if (path == null || path.isEmpty()) {
                throw new FileNotFoundException("File path was empty in media store for: " + this.uri);
            }
            return new File(path);
        }
    }

    private ResourceFetcher buildDelegate() throws FileNotFoundException {
        LoadData loadData;
        // A check result of 0 means granted, and only then is the file path queried and read
        // directly.
        if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
            loadData = this.fileLoader.buildLoadData(queryFile(), this.width, this.height, this.options);
        } else {
            // setRequireOriginal asks for the unredacted original, metadata included, which needs
            // media-location access; without that access the plain Uri is loaded.
            Uri original = this.context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION") == 0
                    ? MediaStore.setRequireOriginal(this.uri) : this.uri;
            loadData = this.uriLoader.buildLoadData(original, this.width, this.height, this.options);
        }
        // A loader with no load data for this input gives null, which loadData reports as a
        // failure.
        return loadData == null ? null : loadData.fetcher;
    }

    @Override
    public void loadData(FetchPriority priority, FetchCallback callback) {
        try {
            ResourceFetcher fetcher = buildDelegate();
            if (fetcher == null) {
                callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + this.uri));
                return;
            }
            this.delegate = fetcher;
            // A cancel that ran while the delegate was being built found no delegate to stop, so
            // the flag is checked again after it is stored and the new fetcher is cancelled
            // instead of started.
            if (this.cancelled) {
                cancel();
            } else {
                fetcher.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Read once into a local, because another thread may replace the volatile field between
        // the check and the call.
        ResourceFetcher fetcher = this.delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        ResourceFetcher fetcher = this.delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return this.dataClass;
    }

    @Override
    public int getDataSource() {
        return 1;
    }
}
