/*
 * Generated-binding base for one inflated layout: the constructor takes the form of the data-binding
 * compiler's (component, root, local field count) and mapBindings collects the root and the views
 * with the ids a binding asks for into one array. A layout without variables has nothing to execute.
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

    @Override
    public void executeBindings() {
        pendingRebind = false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
