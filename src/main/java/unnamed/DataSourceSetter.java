/*
 * Supplies media data sources and loaders, chosen by an integer kind fixed at construction. For
 * MediaMetadataRetriever and MediaExtractor, kind 11 wraps a ByteBuffer in ByteBufferDataSource,
 * and every other kind treats the source as a ParcelFileDescriptor. createLoader picks which
 * model-to-data mapping the repository builds. The event-sink callbacks do nothing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataSourceSetter implements MediaSourceInitializer, Converter, EventSink {
    public static DataSourceSetter instance;
    // Selects which source type and loader this instance handles
    public final int kind;

    public DataSourceSetter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
public final void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
        switch(this.kind) {
            case 11: 
                ByteBuffer buffer = (ByteBuffer)source;
                retriever.setDataSource(new ByteBufferDataSource(buffer));
                break;
            default: 
                // Any kind other than 11 lands here, so a source that is not a
                // ParcelFileDescriptor fails with ClassCastException.
                retriever.setDataSource((((ParcelFileDescriptor)source)).getFileDescriptor());
        }
    }

    @Override
public final void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
        switch(this.kind) {
            case 11: 
                ByteBuffer buffer = (ByteBuffer)source;
                extractor.setDataSource(new ByteBufferDataSource(buffer));
                break;
            default: 
                extractor.setDataSource((((ParcelFileDescriptor)source)).getFileDescriptor());
        }
    }

    @Override
public final void onReset() {
    }

    @Override
public final void onEvent(int code, Object value) {
    }

    @Override
public final DataLoader createLoader(EmojiMetadataRepo repo) {
        // Kind 7 yields Uri to AssetFileDescriptor and kind 8 Uri to InputStream. All other kinds
        // fall to RemoteUrl to InputStream, the only branch that passes 1 to DelegatingLoader.
        switch(this.kind) {
            case 7: {
                return new DelegatingLoader(repo.build(Uri.class, AssetFileDescriptor.class), 0);
            }
            case 8: {
                return new DelegatingLoader(repo.build(Uri.class, InputStream.class), 0);
            }
            default: {
                return new DelegatingLoader(repo.build(RemoteUrl.class, InputStream.class), 1);
            }
        }
    }
}
