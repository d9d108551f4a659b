/*
 * Generated-binding base for one inflated layout: the constructor takes the form of the data-binding
 * compiler's (component, root, local field count) and mapBindings collects the root and the views
 * with the ids a binding asks for into one array. A container of the camera screen takes its state
 * (shown or not, and its placement) from the screen's style; executeBindings applies it to the
 * root as the footer's binding does (a hidden container keeps its space).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBinding extends ContentHost {

    public final Object component;

    public BaseBinding(Object component, View root, int localFieldCount) {
        super(root);
        this.component = component;
    }

    /**
     * Returns an array of count slots: slot 0 holds the root, and each view in the tree whose id is
     * a key of viewsWithIds goes to the slot that id maps to. includes is unused (no layout of this
     * app binds includes this way).
     */
    public static Object[] mapBindings(View root, int count, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot > 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public ContentHostState state;
    public boolean stateDirty;

    @Override
    public boolean setState(ContentHostState state) {
        this.state = state;
        stateDirty = true;
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        pendingRebind = false;
        if (!stateDirty) return;
        stateDirty = false;
        root.setVisibility(state.visible ? View.VISIBLE : View.INVISIBLE);
        LayoutSpec spec = state.layoutSpec;
        if (spec != null) {
            AnimationCallback.applyLayout(root, spec.width, spec.height, spec.marginStart, spec.marginTop,
                    spec.marginEnd, spec.marginBottom, spec.gravity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return stateDirty;
    }
}
