/*
 * Fetcher whose data is the model itself or comes straight from it. Kind 0 maps the model File
 * into a read-only ByteBuffer; kind 1 hands the model on unchanged.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ModelFetcher implements ResourceFetcher {
    public final int kind;
    public final Object model;

    public ModelFetcher(int kind, Object model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void loadData(FetchPriority priority, FetchCallback callback) {
        if (this.kind != 0) {
            callback.onDataReady(this.model);
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile((File) this.model, "r")) {
            FileChannel channel = file.getChannel();
            ByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()).load();
            callback.onDataReady(buffer);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return this.kind == 0 ? ByteBuffer.class : this.model.getClass();
    }

    @Override
    public int getDataSource() {
        return 1;
    }
}
