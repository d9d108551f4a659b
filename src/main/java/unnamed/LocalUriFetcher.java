/*
 * Fetcher of the data behind a local content Uri: loadResource opens it through the ContentResolver,
 * dataClass names its class and close closes it. The opened data is kept until cleanup closes it; a
 * failed open is reported to the callback.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher implements ResourceFetcher {
    public final int dataSource;
    public final Uri uri;
    public final ContentResolver contentResolver;
    public Object data;

    public LocalUriFetcher(int dataSource, Uri uri, ContentResolver contentResolver) {
        this.dataSource = dataSource;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    public abstract Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract Class dataClass();

    public abstract void close(Object data) throws IOException;

    @Override
    public final void loadData(FetchPriority priority, FetchCallback callback) {
        try {
            this.data = loadResource(this.uri, this.contentResolver);
            callback.onDataReady(this.data);
        } catch (FileNotFoundException e) {
            Log.d("LocalUriFetcher", "Failed to open Uri", e);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        if (this.data != null) {
            try {
                close(this.data);
            } catch (IOException ignored) {
                // Closing a descriptor that failed to close leaves nothing more to release.
            }
            this.data = null;
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataClass() {
        return dataClass();
    }

    @Override
    public final int getDataSource() {
        return this.dataSource;
    }
}
