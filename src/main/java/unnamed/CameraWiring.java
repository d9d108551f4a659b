/*
 * Joins the camera screen's containers to its layout code: registerContainer keeps each container
 * root by its kind (viewFor finds it again for touch checks) and gives it a RowLayoutBuilder over
 * the container's binding, with the START/END placement of its kind; the UI service hands each
 * builder its items (containers / renderHolders). It also keeps the binding, the shared bridge
 * state, the style resolver, the activity, the render pool and the skin controller.
 */
package unnamed;

import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CameraWiring {
    public final CameraContainersBinding binding;
    public final BridgeState state;
    public final AbsSeekBarHelper dispatch;
    public final CameraActivity activity;
    public final Map<ContainerKind, PositionMap> placements;
    public final RemoteConfigSync renderPool;
    public final Object styleState;
    public final HashMap<ContainerKind, View> views = new HashMap<>();
    public final ArrayList<RowLayoutBuilder> containers = new ArrayList<>();
    public final ArrayList<RowLayoutBuilder> renderHolders = containers;

    public CameraWiring(CameraContainersBinding binding, BridgeState state, AbsSeekBarHelper dispatch,
                        CameraActivity activity, Map<ContainerKind, PositionMap> placements,
                        RemoteConfigSync renderPool, Object styleState) {
        this.binding = binding;
        this.state = state;
        this.dispatch = dispatch;
        this.activity = activity;
        this.placements = placements;
        this.renderPool = renderPool;
        this.styleState = styleState;
    }

    public final void registerContainer(ContainerKind kind, View root) {
        views.put(kind, root);
        RowLayoutBuilder builder = new RowLayoutBuilder(kind, state, placements.get(kind), renderPool);
        builder.host = (ContentHost) root.getTag(R.id.dataBinding);
        containers.add(builder);
    }

    public final View viewFor(ContainerKind kind) {
        return views.get(kind);
    }

    /** A new colour scheme: every container redraws. */
    public final void onSchemeChanged(Object scheme) {
        for (View view : views.values()) {
            view.invalidate();
        }
    }
}
