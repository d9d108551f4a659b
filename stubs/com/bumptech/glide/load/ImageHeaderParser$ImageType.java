/*
 * Stand-in for Glide's ImageHeaderParser.ImageType, in the flat form the app imports: the image
 * formats a header parser tells apart, and whether each has an alpha channel.
 */
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
    GIF(true),
    JPEG(false),
    PNG_A(true),
    PNG(false),
    WEBP_A(true),
    WEBP(false),
    ANIMATED_WEBP(true),
    UNKNOWN(false);

    public final boolean hasAlpha;

    ImageHeaderParser$ImageType(boolean hasAlpha) {
        this.hasAlpha = hasAlpha;
    }
}
