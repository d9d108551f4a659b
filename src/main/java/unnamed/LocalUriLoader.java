/*
 * Loads a Uri of local content (file, content and android.resource schemes) for the image
 * loader; kind picks what the Uri is opened as through the content resolver: 0 an InputStream,
 * 1 a ParcelFileDescriptor, 2 an AssetFileDescriptor. The Uri itself is the cache key; the opened
 * data is closed on cleanup.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class LocalUriLoader implements DataLoader {
    public final Context context;
    public final int kind;

    public LocalUriLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) return false;
        String scheme = ((Uri) model).getScheme();
        return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    @Override
    public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        return new ResourceHolder(new ModelKey(model), new Fetcher(context.getContentResolver(), (Uri) model, kind));
    }

    /** Opens the Uri when the load runs. */
    public static final class Fetcher implements ResourceFetcher {
        public final ContentResolver resolver;
        public final Uri uri;
        public final int kind;
        public Closeable data;

        public Fetcher(ContentResolver resolver, Uri uri, int kind) {
            this.resolver = resolver;
            this.uri = uri;
            this.kind = kind;
        }

        @Override
        public void loadData(FetchPriority priority, FetchCallback callback) {
            try {
                Closeable opened;
                if (kind == 1) opened = resolver.openFileDescriptor(uri, "r");
                else if (kind == 2) opened = resolver.openAssetFileDescriptor(uri, "r");
                else opened = resolver.openInputStream(uri);
                if (opened == null) throw new FileNotFoundException("cannot open " + uri);
                data = opened;
                callback.onDataReady(opened);
            } catch (IOException | RuntimeException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            Closeable d = data;
            data = null;
            if (d == null) return;
            try {
                d.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class getDataClass() {
            return kind == 1 ? ParcelFileDescriptor.class : kind == 2 ? AssetFileDescriptor.class : InputStream.class;
        }

        @Override
        public int getDataSource() {
            return 1;
        }
    }
}
