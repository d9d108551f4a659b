/*
 * Binding of layout_main, the camera screen: the root, the fill-light view over the preview, the
 * bottom bar, and the bindings of the nine included containers (preview area, tab bar, fast function
 * bar, indicator bar, footer bar, tip area, effect bar, settings panel, zoom area). Each included
 * root carries its "layout/<name>_0" tag, so the shared mapper builds its binding class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.preview.FillLightView;

public final class CameraContainersBinding extends BaseBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.preview_area, 1);
        viewsWithIds.put(R.id.tab_bar, 2);
        viewsWithIds.put(R.id.fast_function_bar, 3);
        viewsWithIds.put(R.id.indicator_bar, 4);
        viewsWithIds.put(R.id.footer_bar, 5);
        viewsWithIds.put(R.id.tip_area, 6);
        viewsWithIds.put(R.id.effect_bar, 7);
        viewsWithIds.put(R.id.settings_panel, 8);
        viewsWithIds.put(R.id.zoom_area, 9);
        viewsWithIds.put(R.id.preview_view, 10);
        viewsWithIds.put(R.id.bottom_bar, 11);
    }

    public final ContentHost previewArea;
    public final ContentHost tabBar;
    public final ContentHost fastFunctionBar;
    public final ContentHost indicatorBar;
    public final ContentHost footerBar;
    public final ContentHost tipArea;
    public final ContentHost effectBar;
    public final ContentHost settingsPanel;
    public final ContentHost zoomArea;
    public final FillLightView previewView;
    public final View bottomBar;

    public CameraContainersBinding(View view) {
        super(null, view, 0);
        Object[] bindings = mapBindings(view, 12, null, viewsWithIds);
        previewArea = bind(bindings[1], R.layout.container_preview_area);
        tabBar = bind(bindings[2], R.layout.container_tabbar);
        fastFunctionBar = bind(bindings[3], R.layout.container_fast_function_bar);
        indicatorBar = bind(bindings[4], R.layout.container_indicator_bar);
        footerBar = bind(bindings[5], R.layout.container_footer_bar);
        tipArea = bind(bindings[6], R.layout.container_tip_area);
        effectBar = bind(bindings[7], R.layout.container_effect_bar);
        settingsPanel = bind(bindings[8], R.layout.container_settings);
        zoomArea = bind(bindings[9], R.layout.container_zoom_area);
        previewView = (FillLightView) bindings[10];
        bottomBar = (View) bindings[11];
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
    }

    private static ContentHost bind(Object include, int layout) {
        return BindingRegistry.getBinding((View) include, layout);
    }
}
