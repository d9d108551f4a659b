/*
 * Holds a skin palette and its inverted flag, but its three constructors give the same fields
 * different roles. One pairs a cache editor and entry, one holds palettes in LiveData, and one
 * wraps a SkinSetter. Each method casts the fields to one of these roles, so getFile() and save()
 * need the cache constructor, and refresh() and setSkin() need the palette one.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;

/**
 * Holds the skin palette and its inverted state. Depending on the constructor,
 * the same fields also back a cache-entry editor or a skin setter.
 */
public final class SkinController {

    public SkinController(CacheEditor editor, DiskCacheEntry entry) {
        appliedColors = editor;
        skinLiveData = entry;
        // Written flags, sized to the editor's value count, exist only for an entry that isn't
        // readable yet.
        currentColors = entry.readable ? null : new boolean[editor.valueCount];
    }
    public final Object skinLiveData;
    public Object currentColors;

    public boolean inverted;
    public Object appliedColors;

    public SkinController() {
        // Starts on the YELLOW tone, not inverted, with applied and current colors sharing one
        // palette.
        SkinTone tone = SkinTone.YELLOW;
        skinLiveData = new MutableLiveData<>(MainViewPagerAdapter.fromTone(tone));
        MainViewPagerAdapter colors = MainViewPagerAdapter.fromTone(tone);
        currentColors = colors;
        inverted = false;
        appliedColors = colors;
    }

    public SkinController(ColorSource colorSource, SkinLiveSource liveSource) {
        appliedColors = new SkinSetter(this);
        currentColors = colorSource;
        skinLiveData = liveSource;
    }

    /** Returns the entry's first dirty file, marking it written, and makes sure the cache directory exists. */
    public File getFile() {
        // Locked on the editor; only the entry's current editor may call. For an unreadable entry,
        // slot 0 is marked written before its dirty file is returned and the cache directory is
        // created.
        synchronized ((CacheEditor) appliedColors) {
            DiskCacheEntry entry = (DiskCacheEntry) skinLiveData;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) currentColors)[0] = true;
            }
            File file = entry.dirtyFiles[0];
            ((CacheEditor) appliedColors).directory.mkdirs();
            return file;
        }
    }

    /**
     * Recompute {@link #appliedColors} from {@link #currentColors} + {@link #inverted}
     * and publish it. When inverted, a fixed contrast palette keeping three of the
     * current colors is used; otherwise appliedColors == currentColors (same reference).
     */
    public void refresh() {
        MainViewPagerAdapter base = (MainViewPagerAdapter) currentColors;
        // The inverted palette keeps iconSelected, iconBackground and labelColor from the base;
        // the other three values are fixed constants.
        appliedColors = inverted
                ? new MainViewPagerAdapter(
                -434496998,
                base.iconSelected,
                855638016,
                base.iconBackground,
                -434496998,
                base.labelColor)
                : base;
        ((MutableLiveData<Object>) skinLiveData).setValue(appliedColors);
    }

    /** One-shot: set skin and apply immediately. */
    public void setSkin(SkinTone tone) {
        // Setting a tone keeps the inverted flag, so an inverted skin stays inverted with the new
        // base colors.
        currentColors = MainViewPagerAdapter.fromTone(tone);
        refresh();
        Log.i("CC.Skin", "setSkin " + tone + " iconSelected=0x"
                + Integer.toHexString(((MainViewPagerAdapter) currentColors).iconSelected));
    }

    public void save() throws IOException {
        // Commits through CacheEditor with false; appliedColors must hold the editor, as set by
        // the cache constructor.
        CacheEditor.commit((CacheEditor) appliedColors, this, false);
    }

}
