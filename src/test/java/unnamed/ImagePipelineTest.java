/*
 * Covers several image pipeline parts on Robolectric's native graphics. CenterCrop and
 * FitCenterTransformation resize a BitmapResource, Options equality and default fallback are
 * checked, and a DigestKey's salt is shown to change its digest. MessageDispatcher recycles
 * bitmaps into a BasePool either inline or through the main looper, and ByteBufferDataSource and
 * InputStreamMediaDataSource clip reads at the end of the data. Recycling an AnimatedDrawable
 * through DrawableWrapper returns its first frame and pixel array to their pools.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Transformations, option keys, resource recycling and media sources of the image pipeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePipelineTest {

    /**
     * Feeds a key's digest input into a fresh SHA-256 and returns the hash, so two keys can be
     * compared byte for byte.
     */
    static byte[] digest(DigestUpdatable key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDigest(md);
        return md.digest();
    }

    @Test
    public void centerCropCoversTheTargetAndKeepsItsMiddle() {
        Application app = RuntimeEnvironment.getApplication();
        // Left quarter red, middle half green, right quarter blue: the crop keeps the green middle.
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 100; x++) {
                // Columns 0..99 turn red and 300..399 blue, while 100..299 keep the green fill.
                source.setPixel(x, y, Color.RED);
                source.setPixel(399 - x, y, Color.BLUE);
            }
        }
        BitmapResource resource = new BitmapResource(null, source);
        // Scaling 400x200 to cover 100x100 gives 200x100, and keeping the middle 100 columns
        // leaves source x 100..299, all green.
        FrameState cropped = new CenterCrop().transform(app, resource, 100, 100);
        Bitmap out = (Bitmap) cropped.get();
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertEquals(Color.GREEN, out.getPixel(5, 50));
        // Columns 5 and 94 lie a few pixels inside each edge, where red or blue would appear if
        // the crop were off centre.
        assertEquals(Color.GREEN, out.getPixel(94, 50));
        // A bitmap of the target size is its own crop: the same resource comes back.
        assertSame(cropped, new CenterCrop().transform(app, cropped, 100, 100));
    }

    @Test
    public void fitCenterFitsInsideAndKeysNameTheTransformation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Fitting 400x200 inside 100x100 scales by 0.25, giving 100x50.
        Bitmap out = (Bitmap) new FitCenterTransformation().transform(app, new BitmapResource(null, source), 100, 100).get();
        assertEquals(100, out.getWidth());
        assertEquals(50, out.getHeight());

        // Two instances of the same transformation are equal, while different transformation types
        // are not.
        assertEquals(new CenterCrop(), new CenterCrop());
        assertNotEquals(new CenterCrop(), new FitCenterTransformation());
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        new FitCenterTransformation().updateKey(md);
        // The key contribution is exactly ID_BYTES, so the digest matches hashing those bytes
        // directly.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(FitCenterTransformation.ID_BYTES), md.digest());
    }

    @Test
    public void optionsFallBackToDefaultsAndSaltedKeysDiffer() throws Exception {
        Option quality = Option.create(90, "quality");
        Option format = Option.create("jpeg", "format");
        Options options = new Options();
        // With nothing set, get returns the default the option was created with, 90.
        assertEquals(90, options.get(quality));
        options.values.put(quality, 70);
        assertEquals(70, options.getValue(quality));
        // Options are equal when they hold the same values for the same option keys.
        Options same = new Options();
        // This key has a different default but the same name, "quality", and the two Options still
        // compare equal.
        same.values.put(Option.create(1, "quality"), 70);
        assertEquals(options, same);

        // A salt changes the key of the same options.
        assertFalse(java.util.Arrays.equals(digest(new DigestKey(1, options)), digest(new DigestKey(2, options))));
        // The same salt over equal options gives equal keys.
        assertEquals(new DigestKey(1, options), new DigestKey(1, same));
        options.values.put(format, "png");
        // The extra format value makes the two sets of values differ.
        assertNotEquals(options, same);
    }

    @Test
    public void dispatcherRecyclesInlineOrOnTheMainLooper() {
        BasePool pool = new BasePool(4);
        Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        MessageDispatcher dispatcher = new MessageDispatcher();
        // false: the bitmap is recycled on the calling thread, so it is already in the pool.
        dispatcher.dispatch(new BitmapResource(pool, first), false);
        assertTrue(pool.bitmaps.contains(first));
        dispatcher.dispatch(new BitmapResource(pool, second), true);
        // true: the recycle is posted to the main looper and has not run yet.
        assertFalse(pool.bitmaps.contains(second));
        // Runs the posted recycle.
        ShadowLooper.idleMainLooper();
        assertTrue(pool.bitmaps.contains(second));
        // The pool hands a pooled bitmap of that size back out before making a new one.
        assertSame(second, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void mediaSourcesClipReadsAndReportTheEnd() {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteBufferDataSource buffer = new ByteBufferDataSource(ByteBuffer.wrap(data));
        byte[] target = new byte[32];
        // Reading 32 bytes from offset 90 of 100 is clipped to the 10 that are left; target[5]
        // then holds byte 95.
        assertEquals(10, buffer.readAt(90, target, 0, 32));
        assertEquals(95, target[5]);
        // At the end the result is -1, not 0.
        assertEquals(-1, buffer.readAt(100, target, 0, 32));

        InputStreamMediaDataSource stream = new InputStreamMediaDataSource(new SeekableInput(new ByteArrayInputStream(data)));
        assertEquals(16, stream.readAt(0, target, 0, 16));
        // The second read starts at 16, so target[0] holds byte 16.
        assertEquals(16, stream.readAt(16, target, 0, 16));
        assertEquals(16, target[0]);
        // Seeking back re-reads from the start of the stream.
        assertEquals(4, stream.readAt(2, target, 0, 4));
        assertEquals(2, target[0]);
        // Positions past the end and negative positions both report -1.
        assertEquals(-1, stream.readAt(200, target, 0, 4));
        assertEquals(-1, stream.readAt(-1, target, 0, 4));
    }

    @Test
    public void recyclingAnAnimatedImageGivesItsBuffersBack() {
        BasePool bitmaps = new BasePool(4);
        ArrayPool arrays = new ArrayPool();
        // A 10x10 decoder over 1000 raw bytes.
        FrameDecoder decoder = new FrameDecoder(new PoolPair(bitmaps, arrays), ByteBuffer.wrap(new byte[1000]), 10, 10);
        Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        FrameLoader loader = new FrameLoader(decoder, bitmaps, first);
        DrawableWrapper wrapper = new DrawableWrapper(new AnimatedDrawable(loader), 0);
        // Raw data 1000 + pixels 100 + scratch 100 ints (400) + first frame 400.
        assertEquals(1900, wrapper.getSize());
        // Kept so the test can check that recycle returns this same array to the array pool.
        byte[] pixels = decoder.pixels;

        wrapper.recycle();
        assertTrue(((AnimatedDrawable) wrapper.drawable).recycled);
        assertTrue(loader.cleared);
        assertTrue(bitmaps.bitmaps.contains(first));
        // After recycle the loader no longer holds the first frame, which has gone to the bitmap
        // pool.
        assertEquals(null, loader.firstFrame);
        // The array pool hands back the decoder's own 100-byte pixel array for that size.
        assertSame(pixels, arrays.get(byte[].class, 100));
    }
}
