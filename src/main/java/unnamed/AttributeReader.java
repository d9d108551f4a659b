/*
 * Reads values by two roles, chosen by its constructor. obtain() wraps the styled attributes of a
 * view (TypedArray in array): getDrawable, getDrawableIfKnown and getColorStateList read an index,
 * with resource ids resolved through the context, and recycle hands the array back. The content
 * constructor keeps the parts of a committed content (content Uri, description, link Uri) for
 * platforms without InputContentInfo; its permission request is a no-op there. The image loader
 * keeps instances as the pool of its tasks.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

public final class AttributeReader implements InputContentCompat {
    public final Context context;
    public final Object array;
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public AttributeReader(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
        this.contentUri = null;
        this.description = null;
        this.linkUri = null;
        this.kind = 0;
    }

    public AttributeReader(Uri contentUri, ClipDescription description, Uri linkUri, int kind, boolean unused) {
        this.context = null;
        this.array = null;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }

    public static AttributeReader obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        return new AttributeReader(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        TypedArray a = (TypedArray) array;
        if (a.hasValue(index)) {
            int res = a.getResourceId(index, 0);
            if (res != 0) return context.getDrawable(res);
        }
        return a.getDrawable(index);
    }

    /** The drawable at index when the attribute names a resource, else null. */
    public Drawable getDrawableIfKnown(int index) {
        TypedArray a = (TypedArray) array;
        if (!a.hasValue(index)) return null;
        int res = a.getResourceId(index, 0);
        return res != 0 ? context.getDrawable(res) : null;
    }

    public ColorStateList getColorStateList(int index) {
        TypedArray a = (TypedArray) array;
        if (a.hasValue(index)) {
            int res = a.getResourceId(index, 0);
            if (res != 0) {
                ColorStateList list = context.getColorStateList(res);
                if (list != null) return list;
            }
        }
        return a.getColorStateList(index);
    }

    public void recycle() {
        ((TypedArray) array).recycle();
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public ClipDescription getDescription() {
        return description;
    }

    @Override
    public Uri getLinkUri() {
        return linkUri;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Object unwrap() {
        return null;
    }
}
