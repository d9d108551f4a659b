/*
 * Options of the bitmap decoders: ALLOW_HARDWARE lets a decode produce hardware bitmaps, which
 * animated images cannot use; it is off unless a load turns it on.
 */
package unnamed;

public final class DecodeOptions {
    public static final Option ALLOW_HARDWARE = Option.create(Boolean.FALSE, "com.bumptech.glide.load.resource.bitmap.Downsampler.AllowHardwareDecode");

    private DecodeOptions() {
    }
}
