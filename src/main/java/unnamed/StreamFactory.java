/*
 * Small helper of image loading, its role chosen by kind. Kind 13 is the opener behind
 * FactoryLoader: open decodes a base64 image data URL ("data:image/png;base64,....") into a
 * stream. Kind 15 is the first-frame waiter used when hardware bitmaps need no wait: register does
 * nothing. Kind 26 is the style computer that the camera screen hands to its AbsSeekBarHelper,
 * which keeps it.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;

public final class StreamFactory implements DrawListenerHost {
    public final int kind;

    public StreamFactory(int kind) {
        this.kind = kind;
    }

    /** The bytes of a base64 image data URL; IllegalArgumentException for anything else. */
    public static ByteArrayInputStream open(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int comma = url.indexOf(',');
        if (comma == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }

    @Override
    public void register(ComponentActivityHost activity) {
        // No first frame to wait for: hardware bitmaps are not blocked on this device.
    }
}
