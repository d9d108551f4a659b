/*
 * Maps the camera screen's ten layouts to their generated binding classes. A layout resource id is
 * first turned into a small case number through layoutIds. The view's tag string is then checked
 * against the exact name that layout expects before the binding is built. Unknown layouts,
 * untagged views and mismatched tags all end in null, and the last two are logged through
 * BindingLog. The androidx base-adapters mapper is offered as a dependency through getItems.
 */
package com.pelvaren.colorcamera.ui;

import android.util.SparseIntArray;
import android.view.View;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingLog;
import unnamed.CameraContainersBinding;
import unnamed.ContainerEffectBarBinding;
import unnamed.ContainerFastFunctionBarBinding;
import unnamed.ContainerIndicatorBarBinding;
import unnamed.ContainerPreviewAreaBinding;
import unnamed.ContainerSettingsBinding;
import unnamed.ContainerTabbarBinding;
import unnamed.ContainerTipAreaBinding;
import unnamed.ContainerZoomAreaBinding;
import unnamed.ContentHost;
import unnamed.ContentHostBinding;
import unnamed.UiLayoutIdLookup;
import unnamed.ViewConverter;

public class DataBinderMapperImpl extends ViewConverter {

    /**
     * The capacity of 10 matches the ten entries put in below. Keys are R.layout ids and values
     * are the case numbers switched on in createViewItem.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        // These numbers must stay in step with the switch cases. For example, container_footer_bar
        // is put as 3 and case 3 checks its tag; renumbering one side without the other makes a
        // valid tag fail its check and return null.
        layoutIds.put(R.layout.container_effect_bar, 1);
        layoutIds.put(R.layout.container_fast_function_bar, 2);
        layoutIds.put(R.layout.container_footer_bar, 3);
        layoutIds.put(R.layout.container_indicator_bar, 4);
        layoutIds.put(R.layout.container_preview_area, 5);
        layoutIds.put(R.layout.container_settings, 6);
        layoutIds.put(R.layout.container_tabbar, 7);
        layoutIds.put(R.layout.container_tip_area, 8);
        layoutIds.put(R.layout.container_zoom_area, 9);
        layoutIds.put(R.layout.layout_main, 10);
    }

    @Override
    public final List getItems() {
        List items = new ArrayList(1);
        items.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return items;
    }

    @Override
    public final ContentHost createViewItem(View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so any layout not registered above skips
        // the whole block and returns null.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // An untagged view is only logged; no binding is built and the method still
                // reaches the final null.
                BindingLog.error("view must have a tag");
            } else {
                switch(id) {
                    case  1: {
                        // The tag must equal the string exactly, including the trailing _0.
                        // Calling equals on the literal also keeps a non-String tag from throwing.
                        if("layout/container_effect_bar_0".equals(tag)) {
                            return new ContainerEffectBarBinding(view);
                        }
                        // A wrong tag logs a warning with the received value, then break leaves
                        // the switch so the method returns null.
                        BindingLog.warn(tag,"The tag for container_effect_bar is invalid. Received: ");
                        break;
                    }
                    case  2: {
                        if("layout/container_fast_function_bar_0".equals(tag)) {
                            return new ContainerFastFunctionBarBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_fast_function_bar is invalid. Received: ");
                        break;
                    }
                    case  3: {
                        if("layout/container_footer_bar_0".equals(tag)) {
                            // container_footer_bar is the one layout whose binding class is
                            // ContentHostBinding rather than a name matching the layout.
                            return new ContentHostBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_footer_bar is invalid. Received: ");
                        break;
                    }
                    case  4: {
                        if("layout/container_indicator_bar_0".equals(tag)) {
                            return new ContainerIndicatorBarBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_indicator_bar is invalid. Received: ");
                        break;
                    }
                    case  5: {
                        if("layout/container_preview_area_0".equals(tag)) {
                            return new ContainerPreviewAreaBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_preview_area is invalid. Received: ");
                        break;
                    }
                    case  6: {
                        if("layout/container_settings_0".equals(tag)) {
                            return new ContainerSettingsBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_settings is invalid. Received: ");
                        break;
                    }
                    case  7: {
                        if("layout/container_tabbar_0".equals(tag)) {
                            return new ContainerTabbarBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_tabbar is invalid. Received: ");
                        break;
                    }
                    case  8: {
                        if("layout/container_tip_area_0".equals(tag)) {
                            return new ContainerTipAreaBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_tip_area is invalid. Received: ");
                        break;
                    }
                    case  9: {
                        if("layout/container_zoom_area_0".equals(tag)) {
                            return new ContainerZoomAreaBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for container_zoom_area is invalid. Received: ");
                        break;
                    }
                    case  10: {
                        if("layout/layout_main_0".equals(tag)) {
                            return new CameraContainersBinding(view);
                        }
                        BindingLog.warn(tag,"The tag for layout_main is invalid. Received: ");
                        break;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final ContentHost createViewItems(View[] viewArray, int layoutId) {
        // Only the first view's tag is checked, and only when the array is non-empty and the
        // layout is registered. The method builds nothing for arrays and always returns null.
        if (viewArray.length != 0 && layoutIds.get(layoutId) > 0 && viewArray[0].getTag() == null) {
            BindingLog.error("view must have a tag");
        }
        return null;
    }

    @Override
    public final int findIdByName(String name) {
        // Looks up UiLayoutIdLookup.idsByName and returns 0 when the name is absent.
        Integer id = UiLayoutIdLookup.idsByName.get(name);
        if (id == null) {
            return 0;
        }
        return id;
    }
}
