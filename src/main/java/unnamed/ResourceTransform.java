/*
 * A transformation of a loaded resource to a target size (crop, fit, ...). Its key goes into the
 * cache key of the transformed result, so equal transformations must write equal keys.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public interface ResourceTransform {
    FrameState transform(Context context, FrameState frameState, int width, int height);

    void updateKey(MessageDigest messageDigest);
}
