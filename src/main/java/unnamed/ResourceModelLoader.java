/*
 * Loads an Android resource given by its Integer id: the id becomes its android.resource:// Uri
 * (package, type and entry name), which the delegate loader then loads. An id the resources do
 * not know, or a Uri the delegate does not handle, gives no load.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

public final class ResourceModelLoader implements DataLoader {
    public final Context context;
    public final LoaderFactory delegate;

    public ResourceModelLoader(Context context, LoaderFactory delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    public Uri toUri(int resId) {
        Resources res = context.getResources();
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resId))
                .appendPath(res.getResourceTypeName(resId))
                .appendPath(res.getResourceEntryName(resId))
                .build();
    }

    @Override
    public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        Uri uri;
        try {
            uri = toUri((Integer) model);
        } catch (Resources.NotFoundException e) {
            Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
            return null;
        }
        return delegate.handles(uri) ? delegate.build(uri, width, height, options) : null;
    }
}
