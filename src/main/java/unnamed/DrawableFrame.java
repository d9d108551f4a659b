/*
 * A bitmap resource shown as a BitmapDrawable of the given resources; each get gives a new
 * drawable over the same bitmap. Without resources it is the bitmap resource itself.
 * toBitmapFrame turns a drawable into such a bitmap frame: a BitmapDrawable's own bitmap (not
 * owned, so never recycled), or a pooled bitmap the drawable is drawn into at the target size.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableFrame implements FrameState, Preparable {
    public final Resources resources;
    public final FrameState bitmapResource;

    public DrawableFrame(Resources resources, FrameState bitmapResource) {
        this.resources = resources;
        this.bitmapResource = ColorStateLists.checkNotNull(bitmapResource, "Argument must not be null");
    }

    /** Null when the drawable has no size of its own and none is asked for. */
    public static DrawableFrame toBitmapFrame(BitmapPool pool, Drawable drawable, int width, int height) {
        drawable = drawable.getCurrent();
        if (drawable instanceof BitmapDrawable) {
            return new DrawableFrame(null, new BitmapResource(null, ((BitmapDrawable) drawable).getBitmap()));
        }
        int w = width == Integer.MIN_VALUE ? drawable.getIntrinsicWidth() : width;
        int h = height == Integer.MIN_VALUE ? drawable.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return new DrawableFrame(null, new BitmapResource(pool, bitmap));
    }

    @Override
    public Object get() {
        if (this.resources == null) {
            return this.bitmapResource.get();
        }
        return new BitmapDrawable(this.resources, (Bitmap) this.bitmapResource.get());
    }

    @Override
    public Class getResourceClass() {
        return this.resources == null ? Bitmap.class : BitmapDrawable.class;
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public void prepare() {
        if (this.bitmapResource instanceof Preparable) {
            ((Preparable) this.bitmapResource).prepare();
        }
    }
}
