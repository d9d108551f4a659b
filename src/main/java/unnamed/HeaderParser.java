/*
 * The image header parser of the app: tells GIF, JPEG, PNG (with or without alpha) and WebP
 * (plain, with alpha, animated) apart by their magic bytes. getImageType asks a list of parsers
 * in turn about a stream, resetting the stream after each, and falls back to a given parser.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class HeaderParser implements ImageHeaderParser {
    public static final int MARK_LIMIT = 5 * 1024 * 1024;

    @Override
    public ImageType getType(InputStream is) throws IOException {
        byte[] header = new byte[32];
        int read = 0;
        while (read < header.length) {
            int n = is.read(header, read, header.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return typeOf(header, read);
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) {
        ByteBuffer view = byteBuffer.duplicate();
        view.rewind();
        byte[] header = new byte[Math.min(32, view.remaining())];
        view.get(header);
        return typeOf(header, header.length);
    }

    private static int unsignedByte(byte[] b, int i) {
        return b[i] & 0xFF;
    }

    /** Decides the format from the first length bytes of a file. */
    public static ImageType typeOf(byte[] b, int length) {
        if (length >= 3 && unsignedByte(b, 0) == 0xFF && unsignedByte(b, 1) == 0xD8 && unsignedByte(b, 2) == 0xFF) {
            return ImageType.JPEG;
        }
        if (length >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return ImageType.GIF;
        }
        if (length >= 26 && unsignedByte(b, 0) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            // Colour type 4 (grey + alpha) and 6 (RGBA) carry alpha; so may a palette (3) with tRNS.
            int colourType = unsignedByte(b, 25);
            return colourType >= 3 ? ImageType.PNG_A : ImageType.PNG;
        }
        if (length >= 16 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            if (b[12] == 'V' && b[13] == 'P' && b[14] == '8' && b[15] == 'X') {
                if (length > 20 && (unsignedByte(b, 20) & 0x02) != 0) {
                    return ImageType.ANIMATED_WEBP;
                }
                return length > 20 && (unsignedByte(b, 20) & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            }
            return b[15] == 'L' ? ImageType.WEBP_A : ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Asks each parser, then the fallback, until one knows the format; UNKNOWN for a null stream
     * or one that cannot be read.
     */
    public static ImageType getImageType(List parsers, InputStream is, HeaderParser fallback) {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new BufferedInputStream(is);
        }
        is.mark(MARK_LIMIT);
        int count = parsers == null ? 0 : parsers.size();
        for (int i = 0; i <= count; i++) {
            ImageHeaderParser parser = i < count ? (ImageHeaderParser) parsers.get(i) : fallback;
            if (parser == null) {
                continue;
            }
            try {
                ImageType type = parser.getType(is);
                is.reset();
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } catch (IOException e) {
                return ImageType.UNKNOWN;
            }
        }
        return ImageType.UNKNOWN;
    }
}
