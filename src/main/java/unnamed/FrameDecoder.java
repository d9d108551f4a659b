/*
 * The decoding state of an animated image: its raw data, the pixel, scratch and block buffers
 * taken from the array pool for one frame, the previous frame kept for disposal, and whether the
 * first frame is transparent.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class FrameDecoder {
    public final PoolPair pools;
    public ByteBuffer rawData;
    public Object header;
    public byte[] pixels;
    public int[] scratch;
    public byte[] block;
    public Bitmap previousImage;
    public Boolean transparency;

    public FrameDecoder(PoolPair pools, ByteBuffer rawData, int width, int height) {
        this.pools = pools;
        this.rawData = rawData.asReadOnlyBuffer();
        ArrayPool arrayPool = (ArrayPool) pools.arrayPool;
        int frameSize = width * height;
        this.pixels = arrayPool != null ? (byte[]) arrayPool.acquire(byte[].class, frameSize) : new byte[frameSize];
        this.scratch = arrayPool != null ? (int[]) arrayPool.acquire(int[].class, frameSize) : new int[frameSize];
        this.block = arrayPool != null ? (byte[]) arrayPool.acquire(byte[].class, 255) : new byte[255];
    }
}
