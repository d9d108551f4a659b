/*
 * Top-level binding mapper. Through getItems it hands out the androidx base-adapters mapper and
 * the ui package mapper, and it registers no layouts of its own.
 */
package com.pelvaren.colorcamera;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingLog;
import unnamed.ContentHost;
import unnamed.LayoutIdLookup;
import unnamed.ViewConverter;

public class DataBinderMapperImpl extends ViewConverter {

    /**
     * This map starts empty, so get returns 0 for any layout id and both create methods fall
     * through to null. Bindings come from the mappers that getItems lists.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List getItems() {
        List items = new ArrayList(2);
        items.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        items.add(new com.pelvaren.colorcamera.ui.DataBinderMapperImpl());
        return items;
    }

    @Override
    public final ContentHost createViewItem(View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            BindingLog.error("view must have a tag");
            return null;
        }
        return null;
    }

    @Override
    public final ContentHost createViewItems(View[] view, int layoutId) {
        if (view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            BindingLog.error("view must have a tag");
        }
        return null;
    }

    @Override
    public final int findIdByName(String name) {
        // A name missing from LayoutIdLookup.idsByName yields 0 rather than null.
        Integer id = LayoutIdLookup.idsByName.get(name);
        if (id == null) {
            return 0;
        }
        return id;
    }
}
