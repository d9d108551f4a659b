/*
 * Stand-in for the binding mapper of androidx.databinding's base-adapters library. The library has
 * no layouts of its own, so it builds no binding; its one binding-resource name is _all, with id 0.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import unnamed.ContentHost;
import unnamed.ViewConverter;

public class DataBinderMapperImpl extends ViewConverter {

    @Override
    public final ContentHost createViewItem(View view, int layoutId) {
        return null;
    }

    @Override
    public final ContentHost createViewItems(View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int findIdByName(String name) {
        return 0;
    }
}
