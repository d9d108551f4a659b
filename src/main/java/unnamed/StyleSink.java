/*
 * The LUT filter feature of the camera screen. Its spec offers "no filter" and every LUT of the
 * repository (LUT panel in the effect bar, entry in the fast function bar); entries keeps the
 * scanned LUTs by id. apply makes the chosen LUT current: no filter clears the controller's table
 * at once, any other LUT is decoded off the main thread through the repository's cache (UiTask
 * kind 4), which drops the result if the choice changed meanwhile.
 */
package unnamed;

import com.pelvaren.colorcamera.R;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StyleSink implements FeatureHandler {
    public final AbsSeekBarHelper repository;
    public final HashMap<String, LutItem> entries = new HashMap<>();
    public volatile String currentKey;
    public final FeatureSpec config;
    public final ExecutorService loader = Executors.newSingleThreadExecutor();

    public StyleSink(AbsSeekBarHelper repository) {
        this.repository = repository;
        LinkedHashSet<LutValue> values = new LinkedHashSet<>();
        values.add(LutValue.EMPTY);
        ComponentRegistry r = new ComponentRegistry(ActiveTarget.FILTER_LUT);
        r.type = LutValue.class;
        r.defaultValue = LutValue.EMPTY;
        r.persistence = 2;
        r.addOption(new OptionItem(LutValue.EMPTY, R.drawable.ic_lut_off, "原图", "无滤镜", false));
        for (Object o : ((LutRepository) repository.lutSource).listItems()) {
            LutItem item = (LutItem) o;
            entries.put(item.id, item);
            LutValue value = new LutValue(item.id);
            values.add(value);
            r.addOption(new OptionItem(value, R.drawable.ic_filter_tune, item.name, item.name, true));
        }
        r.domain = new DiscreteDomain(new java.util.HashSet<>(values), LutValue.EMPTY);
        EntryInfo entry = new EntryInfo("filter_lut_entry", "FILTER_LUT");
        entry.icon = R.drawable.ic_filter_tune;
        entry.activeIcon = R.drawable.ic_filter_tune;
        entry.title = "滤镜";
        EntryInfo lut = new EntryInfo(entry);
        r.addListener(new ListenerBinding(11, ContainerKind.FAST_FUNCTION_BAR, lut));
        r.addListener(new ListenerBinding(4, ContainerKind.EFFECT_BAR, lut));
        config = new FeatureSpec(r);
    }

    @Override
    public FeatureSpec getConfig() {
        return config;
    }

    @Override
    public void apply(FeatureValue value, CameraController controller) {
        String key = value instanceof LutValue ? ((LutValue) value).value : null;
        currentKey = key;
        LutItem item = key != null ? entries.get(key) : null;
        if (item == null) {
            controller.lutData = null;
            controller.notifyLutChanged();
            return;
        }
        loader.execute(new UiTask(this, item, key, controller));
    }
}
