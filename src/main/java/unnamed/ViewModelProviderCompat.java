/*
 * One class for three roles of the camera screen, chosen by the constructor (kind):
 * - kind 0, a view-model provider: get(type) answers the view model of that class kept in the
 *   activity's view-model store, creating it through the factory on first use;
 * - kind 1, the feature registry of the camera controller: register keeps each feature handler
 *   by its target (handlers); renders holds the action renders by target;
 * - kind 2, a recording output in the media store: a pending video row (uri) written through an
 *   open file descriptor; commit publishes the row, deleteFile drops it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ViewModelProviderCompat implements Recorder {
    public static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    public final int kind;
    public ResultAdapter store;
    public ViewModelFactory factory;
    public Object extras;
    public CameraController controller;
    public final HashMap handlers = new HashMap();
    public final HashMap renders = new HashMap();
    public Activity activity;
    public ParcelFileDescriptor pfd;
    public Uri uri;

    public ViewModelProviderCompat(ResultAdapter store, ViewModelFactory factory, Object extras) {
        this.kind = 0;
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public ViewModelProviderCompat(CameraController controller) {
        this.kind = 1;
        this.controller = controller;
    }

    public ViewModelProviderCompat(Activity activity, ParcelFileDescriptor pfd, Uri uri, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.pfd = pfd;
        this.uri = uri;
    }

    /** The view model of that class in the store, created and stored on first use. */
    public final Object get(Class type) {
        LinkedHashMap models = (LinkedHashMap) store.target;
        String key = DEFAULT_KEY + ":" + type.getCanonicalName();
        Object model = models.get(key);
        if (type.isInstance(model)) return model;
        model = factory.create(type, null);
        models.put(key, model);
        return model;
    }

    /** Keeps a feature handler under the target of its spec. */
    public final void register(FeatureHandler handler) {
        handlers.put(handler.spec().target, handler);
    }

    @Override
    public String getFileName() {
        return uri.getLastPathSegment();
    }

    /** Closes the descriptor and clears IS_PENDING, so other apps see the finished video. */
    @Override
    public void commit() {
        closeQuietly();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.IS_PENDING, 0);
        activity.getContentResolver().update(uri, values, null, null);
    }

    @Override
    public MediaMuxer createMuxer() throws IOException {
        return new MediaMuxer(pfd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    @Override
    public void deleteFile() {
        closeQuietly();
        activity.getContentResolver().delete(uri, null, null);
    }

    private void closeQuietly() {
        try {
            pfd.close();
        } catch (IOException e) {
            Log.w("CC.Sample", "close video fd: " + e.getMessage());
        }
    }
}
