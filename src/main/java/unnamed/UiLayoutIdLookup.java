/*
 * Layout tags by name for the ui package's binding mapper: each "layout/<name>_0" tag the mapper
 * checks, with the R.layout id of that layout.
 */
package unnamed;

import com.pelvaren.colorcamera.R;

import java.util.HashMap;

public final class UiLayoutIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<>();

    static {
        idsByName.put("layout/container_effect_bar_0", R.layout.container_effect_bar);
        idsByName.put("layout/container_fast_function_bar_0", R.layout.container_fast_function_bar);
        idsByName.put("layout/container_footer_bar_0", R.layout.container_footer_bar);
        idsByName.put("layout/container_indicator_bar_0", R.layout.container_indicator_bar);
        idsByName.put("layout/container_preview_area_0", R.layout.container_preview_area);
        idsByName.put("layout/container_settings_0", R.layout.container_settings);
        idsByName.put("layout/container_tabbar_0", R.layout.container_tabbar);
        idsByName.put("layout/container_tip_area_0", R.layout.container_tip_area);
        idsByName.put("layout/container_zoom_area_0", R.layout.container_zoom_area);
        idsByName.put("layout/layout_main_0", R.layout.layout_main);
    }
}
