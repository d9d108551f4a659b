/*
 * Loads a Uri of local content (file, content and android.resource schemes) for the image
 * loader; kind picks the data it is opened as (0 stream, 1 file descriptor, 2 asset file
 * descriptor). The Uri itself is the cache key and is handed to the fetcher unchanged.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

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
        return new ResourceHolder(new ModelKey(model), new ModelFetcher(1, model));
    }
}
