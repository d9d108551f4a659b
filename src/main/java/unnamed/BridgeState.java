/*
 * Screen state shared by the camera screen's parts and kept in the activity's view-model store, so
 * it outlives a configuration change: every style computed so far (styles, by kind, level and
 * variant), the key of the style in use (kind, level, variant) and that style as live data
 * (currentStyle). notifyChanged publishes the style stored under the current key. It also keeps
 * which effects and settings panels are open (state), published as a snapshot copy to settingsLive
 * by publish, and the containers' layout configs as live data (layoutEvents).
 */
package unnamed;

import android.os.Looper;

import java.util.HashMap;

public class BridgeState {
    public final HashMap<StyleKey, StyleResult> styles = new HashMap<>();
    public final androidx.lifecycle.b<StyleResult> currentStyle = new androidx.lifecycle.b<>();
    public Object kind;
    public int level;
    public int variant;
    public final SettingsSnapshot state = new SettingsSnapshot();
    public final androidx.lifecycle.b<SettingsSnapshot> settingsLive = new androidx.lifecycle.b<>();
    public final androidx.lifecycle.b layoutEvents = new androidx.lifecycle.b();

    /** Publishes a copy of the open effects and settings, so observers see a stable snapshot. */
    public final void publish() {
        SettingsSnapshot snapshot = new SettingsSnapshot(state);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            settingsLive.g(snapshot);
        } else {
            settingsLive.f(snapshot);
        }
    }

    public final void notifyChanged() {
        StyleResult style = styles.get(new StyleKey(kind, level, variant));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentStyle.g(style);
        } else {
            currentStyle.f(style);
        }
    }
}
