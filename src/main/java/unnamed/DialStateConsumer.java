/*
 * Observer that turns UI state into dial effects on a UiService. Type 0 takes a Boolean for
 * visibility, mirrors it into visibleLive and adds or removes the zoom dial. Any other type takes
 * a set of active categories and keeps only the matching panel from UiService.effectPanels; as the
 * render pool's listener it then moves the item views to the panel state the pool holds.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class DialStateConsumer implements Consumer {
    public final int type;
    public final UiService owner;

    public DialStateConsumer(UiService owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object stateObject) {
        switch (type) {
            case 0:
                Boolean shown = (Boolean) stateObject;
                // Unboxing means a null state throws NullPointerException here.
                boolean isAnyPanelShowing = shown;
                owner.visibleLive.set(shown);
                EffectType dialUiEffect = EffectType.ZOOM_DIAL;
                if (isAnyPanelShowing) {
                    owner.addEffect(dialUiEffect);
                } else {
                    owner.removeEffect(dialUiEffect);
                }
                break;
            default:
                Set<ContainerKind> activeDialCategories = (Set<ContainerKind>) stateObject;
                Map<ContainerKind, EffectType> categoryToEffectMap = UiService.effectPanels;
                EffectType dialToShow = null;
                if (activeDialCategories != null) {
                    // Takes the first category, in the set's iteration order, that has a panel; if
                    // only B of {A, B} is mapped, B's panel is chosen.
                    for (ContainerKind category : activeDialCategories) {
                        dialToShow = categoryToEffectMap.get(category);
                        if (dialToShow != null) {
                            break;
                        }
                    }
                }

                if (dialToShow != null) {
                    owner.addEffect(dialToShow);
                }

                // Every other mapped panel is removed, so at most one of these panels stays; with
                // a null set or no match, all of them are removed.
                for (EffectType dial : categoryToEffectMap.values()) {
                    if (dial != dialToShow) {
                        owner.removeEffect(dial);
                    }
                }
                owner.invertHandler.syncPanels();
                break;
        }
    }
}
