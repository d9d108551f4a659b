/*
 * One class for several small helper roles, chosen by the constructor (kind):
 * - a progress bar's drawable helper (kind 0, the base of SeekBarTickHelper): loadAttributes reads
 *   the indeterminate and progress drawables of the bar in owner;
 * - the camera screen's style resolver (kind 1): handle is the activity, resolve computes the
 *   style of a measured screen through the style computer and caches it by its key;
 * - the on-disk LUT folder (kind 2): root is the folder that LutRepository scans;
 * - the decoded-LUT cache (kind 3): repository / lutSource is the LutRepository, decode keeps each
 *   decoded table in cacheMap by LUT id;
 * - the telemetry tracker (kind 4): track queues an event through a TelemetryQueue (handle);
 * - a listener registry (kind 5): jobs by listener in registry, guarded by the lock in handle;
 * - an edit-text helper (kind 6) that keeps its text view in owner;
 * - image loading's per-lifecycle manager cache (kind 7): managers, built by owner.
 * owner holds the object the role was built around (for instance an ActionModeHost for an action
 * mode's fade).
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class AbsSeekBarHelper implements Decoder {

    public final int kind;
    public final Object owner;
    public Object handle;
    public Object registry;
    public Object repository;
    public Object lutSource;
    public Object root;
    public Object cacheMap;
    public Object managers;
    public Object styleSource;
    public Object styleComputer;

    public AbsSeekBarHelper(Object owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public AbsSeekBarHelper(android.app.Activity activity, MapBuilder styleSource, Object styleComputer) {
        this.kind = 1;
        this.owner = activity;
        this.handle = activity;
        this.styleSource = styleSource;
        this.styleComputer = styleComputer;
        this.cacheMap = new HashMap<>();
    }

    public AbsSeekBarHelper(File root) {
        this.kind = 2;
        this.owner = root;
        this.root = root;
    }

    public AbsSeekBarHelper(LutRepository repository) {
        this.kind = 3;
        this.owner = repository;
        this.repository = repository;
        this.lutSource = repository;
        this.cacheMap = new HashMap<>();
    }

    public AbsSeekBarHelper(FoldState uploader, InitGate consent) {
        this.kind = 4;
        this.owner = consent;
        this.handle = new TelemetryQueue(uploader, consent);
    }

    public AbsSeekBarHelper(int capacity) {
        this.kind = 5;
        this.owner = null;
        this.registry = new LinkedHashMap<>(capacity);
        this.handle = new ReentrantLock();
    }

    public AbsSeekBarHelper(EditText editText, int flags) {
        this.kind = 6;
        this.owner = editText;
        this.handle = flags;
    }

    public AbsSeekBarHelper(DataSourceSetter factory) {
        this.kind = 7;
        this.owner = factory;
        this.managers = new HashMap<>();
    }

    /**
     * Reads the progress bar's indeterminate and progress drawables from its attributes (with the
     * given default style) and sets those that are present.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        ProgressBar bar = (ProgressBar) owner;
        TypedArray array = bar.getContext().obtainStyledAttributes(attrs,
                new int[] {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable},
                defStyleAttr, 0);
        try {
            Drawable indeterminate = array.getDrawable(0);
            if (indeterminate != null) bar.setIndeterminateDrawable(indeterminate);
            Drawable progress = array.getDrawable(1);
            if (progress != null) bar.setProgressDrawable(progress);
        } finally {
            array.recycle();
        }
    }

    /**
     * Decodes a LUT: the folder role reads the item's .cube file from disk; the cache role answers
     * from cacheMap by LUT id, or decodes through the repository and keeps the result.
     */
    @Override
    public final LutData decode(LutItem item) throws IOException {
        if (kind == 2) {
            try (InputStream in = new FileInputStream(item.path)) {
                return LutData.parse(in);
            }
        }
        HashMap<String, LutData> cache = (HashMap<String, LutData>) cacheMap;
        synchronized (cache) {
            LutData cached = cache.get(item.id);
            if (cached != null) return cached;
        }
        LutData data = ((LutRepository) repository).decode(item);
        if (data != null) {
            synchronized (cache) {
                cache.put(item.id, data);
            }
        }
        return data;
    }

    public final LutData decode(LutEntry entry) throws IOException {
        return decode(entry.item);
    }

    /**
     * The style of a measured screen: computed once per kind, orientation and flags by the style
     * computer, from the style configs stored under the request's UI style, then reused.
     */
    public final StyleResult resolve(StyleRequest request) {
        StyleKey key = new StyleKey(request.uiStyle, request.orientation, request.flags);
        HashMap<StyleKey, StyleResult> cache = (HashMap<StyleKey, StyleResult>) cacheMap;
        StyleResult result = cache.get(key);
        if (result == null) {
            RangePair configs = (RangePair) ((MapBuilder) styleSource).entries.get(request.uiStyle);
            result = ((StyleComputer) styleComputer).computeStyle(request, configs);
            cache.put(key, result);
        }
        return result;
    }

    /** Queues a telemetry event; without consent nothing is recorded. */
    public final boolean track(String name) {
        return ((TelemetryQueue) handle).track(name);
    }
}
