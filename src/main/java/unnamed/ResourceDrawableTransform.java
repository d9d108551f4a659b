/*
 * Applies a bitmap transformation to a Drawable resource. The drawable is converted to a bitmap
 * frame, the wrapped transform runs on that frame, and the result is wrapped back as a drawable
 * frame. The cache key, equality and hash come from the wrapped transform alone, so two wrappers
 * with equal inner transforms are treated as the same transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class ResourceDrawableTransform implements ResourceTransform {
    public final boolean isRequired;
    public final ResourceTransform wrapped;

    public ResourceDrawableTransform(ResourceTransform wrapped, boolean isRequired) {
        this.wrapped = wrapped;
        this.isRequired = isRequired;
    }

    @Override // unnamed.ResourceTransform
    public final FrameState transform(Context context, FrameState frameState, int width, int height) {
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Drawable drawable = (Drawable) frameState.get();
        DrawableFrame bitmapFrame = AnimationCallback.toBitmapFrame(bitmapPool, drawable, width, height);
        if (bitmapFrame != null) {
            FrameState transformed = this.wrapped.transform(context, bitmapFrame, width, height);
            // When the wrapped transform returns its input unchanged, the temporary bitmap frame
            // is recycled and the original frame is returned instead of a new wrapper.
            if (!transformed.equals(bitmapFrame)) {
                return new DrawableFrame(context.getResources(), transformed);
            }
            transformed.recycle();
            return frameState;
        } else if (!this.isRequired) {
            return frameState;
        } else {
            BindingLog.reportError(drawable, " to a Bitmap", "Unable to convert ");
            return null;
        }
    }

    @Override
    public final void updateKey(MessageDigest messageDigest) {
        this.wrapped.updateKey(messageDigest);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResourceDrawableTransform) {
            return this.wrapped.equals(((ResourceDrawableTransform) other).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
