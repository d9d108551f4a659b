/*
 * Loader that turns its model into the model another loader takes. Kind 0 takes a String or Uri
 * and hands on the Uri; kind 1 takes an http or https String or Uri and hands on a RemoteUrl.
 */
package unnamed;

import android.net.Uri;

public final class DelegatingLoader implements DataLoader {
    public final DataLoader inner;
    public final int kind;

    public DelegatingLoader(DataLoader inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }

    private Object convert(Object model) {
        Uri uri = model instanceof Uri ? (Uri) model
                : model instanceof String && !((String) model).isEmpty() ? Uri.parse((String) model) : null;
        if (uri == null) {
            return null;
        }
        if (this.kind == 0) {
            return uri;
        }
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) ? new RemoteUrl(uri.toString()) : null;
    }

    @Override
    public boolean handles(Object model) {
        Object converted = convert(model);
        return converted != null && this.inner.handles(converted);
    }

    @Override
    public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        Object converted = convert(model);
        return converted == null ? null : this.inner.build(converted, width, height, options);
    }
}
