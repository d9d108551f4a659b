/*
 * Decodes an animated image held in a ByteBuffer with the platform ImageDecoder, scaled to fit
 * the requested size. The result is an AnimatedImageDrawable resource (ResourceWrapper kind 0),
 * or a Bitmap resource for an image with a single frame. Broken data gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * handles accepts the source only when HeaderParser finds GIF magic bytes in it, and decode then
 * passes the same ByteBuffer to ImageDecoder, choosing the output size in the header callback
 * before any pixels are decoded. Both methods cast the source to ByteBuffer, so any other type
 * throws ClassCastException.
 */
public final class GifDecodeHelper implements DataDecoder {
    public final HeaderParser parser = new HeaderParser();

    @Override
    public boolean handles(Object source, LoadOptions options) {
        return this.parser.getType((ByteBuffer) source) == com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public FrameState decode(Object source, int width, int height, LoadOptions options) {
        ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(imageSource, (decoder, info, src) -> {
                // The software allocator keeps the decoded pixels in ordinary memory that the CPU
                // can read.
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                // Integer.MIN_VALUE on either side means the image's own size on that side.
                int w = width == Integer.MIN_VALUE ? info.getSize().getWidth() : width;
                int h = height == Integer.MIN_VALUE ? info.getSize().getHeight() : height;
                // Scale is capped at 1, so images only shrink. A 1000x500 GIF asked for 300x300
                // gives min(1, 0.3, 0.6) = 0.3 and a target of 300x150; asked for 2000x2000, it
                // stays 1000x500.
                float scale = Math.min(1f, Math.min((float) w / info.getSize().getWidth(), (float) h / info.getSize().getHeight()));
                if (scale < 1f) {
                    // Math.max(1, ...) keeps a very thin image from rounding to a side of zero.
                    decoder.setTargetSize(Math.max(1, Math.round(info.getSize().getWidth() * scale)),
                            Math.max(1, Math.round(info.getSize().getHeight() * scale)));
                }
            });
            if (drawable instanceof AnimatedImageDrawable) {
                return new ResourceWrapper(0, drawable);
            }
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return new ResourceWrapper(3, bitmap);
            }
            return null;
        } catch (IOException e) {
            Log.w("GifDecodeHelper", "Cannot decode animated image", e);
            return null;
        }
    }
}
