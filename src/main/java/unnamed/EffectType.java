/*
 * The panels and overlays that, while active, hide some targets of the camera screen: the zoom
 * dial, the effect panel and the recording overlay. UiService keeps the active ones and hides the
 * targets that its hide map lists for them.
 */
package unnamed;

public enum EffectType {
    ZOOM_DIAL,
    EFFECT_PANEL,
    RECORDING;
}
