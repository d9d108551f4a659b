/*
 * Per-view state kept outside the views (weak keys, so views are not held alive) and the saving
 * of a view's styled attributes for the layout inspector, which the platform offers from API 29.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
    public static final WeakHashMap viewMap = new WeakHashMap();

    public static void saveAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
        }
    }
}
