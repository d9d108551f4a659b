/*
 * Base of the data bindings of the camera screen's layouts (the role of a ViewDataBinding): it holds
 * the bound root view, tags it under R.id.dataBinding so the binding can be found again from the
 * view, and schedules executeBindings. requestRebind runs pending bindings on the root's next frame,
 * or once the root is attached (attachAction through AttachRunOnceListener); refresh runs them now.
 * setState / setEntry hand a ContentHostState to bindings that have one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.pelvaren.colorcamera.R;

public abstract class ContentHost {

    public final View root;
    /** The root as a ViewGroup that children are laid into, or null when the root is a plain view. */
    public final ViewGroup container;
    /** Runs the pending bindings; AttachRunOnceListener calls it when the root is first attached. */
    public final Runnable attachAction;
    public boolean pendingRebind;

    public ContentHost(View root) {
        this.root = root;
        this.container = root instanceof ViewGroup ? (ViewGroup) root : null;
        this.attachAction = () -> {
            pendingRebind = false;
            refresh();
        };
        root.setTag(R.id.dataBinding, this);
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Bindings without a state variable ignore the call and answer false. */
    public boolean setState(ContentHostState state) {
        return false;
    }

    /** Sets the binding's state when the entry is one; answers whether it was taken. */
    public final boolean setEntry(Object entry) {
        return entry instanceof ContentHostState && setState((ContentHostState) entry);
    }

    /** Marks every binding of this layout as to be applied again. */
    public void invalidateAll() {
        requestRebind();
    }

    public final void requestRebind() {
        if (pendingRebind) return;
        pendingRebind = true;
        if (root.isAttachedToWindow()) {
            root.postOnAnimation(attachAction);
        } else {
            root.addOnAttachStateChangeListener(new AttachRunOnceListener());
        }
    }

    /** Applies pending bindings at once (executePendingBindings). */
    public final void refresh() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}
