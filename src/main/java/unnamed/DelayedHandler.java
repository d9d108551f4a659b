/*
 * Action handler that UiService hands to every item view it builds. onPick sends a picked value
 * to the shared FeatureValueStore (which publishes it and reaches the camera through the handlers'
 * observers) and refreshes the views; togglePanel opens or closes the panel of an item in the
 * render pool (an entry of the fast function bar opens the effect bar, any other item its own
 * container, where a press keeps it open) and syncPanels, which the pool's listener runs on each
 * change, moves every item view to the open (2) or collapsed (1) state that the pool now holds.
 * kind tells the two handlers of UiService apart (5 for picks that close the open panel, 6 for
 * live picks that keep it, 7 for the click listener of the action renders: accept runs the action
 * of the clicked target, and the settings target opens or closes the settings panel).
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

public final class DelayedHandler implements Consumer<Object> {
    public final UiService owner;
    public final int kind;

    public DelayedHandler(UiService owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onPick(ActiveTarget target, FeatureValue value, ChangeSource source) {
        if (target == null) return;
        owner.valueRouter.onValueChanged(target, value, source);
        owner.refreshBindings();
    }

    public void togglePanel(BaseView item) {
        RemoteConfigSync pool = owner.renderPool;
        boolean open = pool.current != null && pool.current == item.featureId;
        pool.current = null;
        pool.activeTarget = null;
        ((HashSet) pool.members).clear();
        if (!open) {
            pool.current = item.featureId;
            pool.activeTarget = item.featureId;
            ((HashSet) pool.members).add(item.location == ContainerKind.FAST_FUNCTION_BAR
                    ? ContainerKind.EFFECT_BAR : item.location);
        }
        pool.apply();
    }

    public void syncPanels() {
        Object current = owner.renderPool.current;
        for (List<ItemBinding> list : owner.renderItems.values()) {
            for (ItemBinding binding : list) {
                binding.view.setLayoutState(current != null && current == binding.view.featureId ? 2 : 1);
            }
        }
    }

    @Override
    public void accept(Object target) {
        if (target == ActiveTarget.SETTINGS) {
            SettingsSnapshot snap = (SettingsSnapshot) owner.state.settingsLive.d();
            StateEntry entry = snap != null ? snap.get(ContainerKind.SETTINGS) : null;
            boolean open = entry != null && entry.enabled;
            ((HashMap) owner.state.state.settings).put(ContainerKind.SETTINGS, !open);
            owner.state.publish();
            return;
        }
        Object render = ((HashMap) owner.registry.renders).get(target);
        CameraController controller = (CameraController) owner.registry.controller;
        if (render instanceof ToolbarAction) {
            ((ToolbarAction) render).apply(controller);
        } else if (render instanceof ControlAction) {
            ((ControlAction) render).onAction(controller);
        }
    }
}
