/*
 * Sets up an ImageDecoder once the image header is known: the image is scaled down, keeping its
 * aspect, to fit the requested size (never up), and decoded in software unless the load allows
 * hardware bitmaps. Integer.MIN_VALUE as a size keeps the image's own size.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

public final class DownscaleHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public DownscaleHeaderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        boolean hardware = this.options != null && Boolean.TRUE.equals(this.options.get(DecodeOptions.ALLOW_HARDWARE));
        decoder.setAllocator(hardware ? ImageDecoder.ALLOCATOR_DEFAULT : ImageDecoder.ALLOCATOR_SOFTWARE);
        Size size = info.getSize();
        int w = this.width == Integer.MIN_VALUE ? size.getWidth() : this.width;
        int h = this.height == Integer.MIN_VALUE ? size.getHeight() : this.height;
        float scale = Math.min(1f, Math.min((float) w / size.getWidth(), (float) h / size.getHeight()));
        if (scale < 1f) {
            decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
        }
    }
}
