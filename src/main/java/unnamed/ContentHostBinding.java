/*
 * Binds a ContentHostState to the root RelativeLayout of an inflated view. The constructor maps
 * the views, tags the root with this binding and schedules a first rebind. setState stores new
 * state and marks it dirty. executeBindings later consumes the dirty bits and applies visibility
 * and layout values. dirtyFlags is the shared state; it is read and cleared under the instance
 * lock, so a setState that races with a rebind is not lost.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvaren.colorcamera.R;

public final class ContentHostBinding extends BaseBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns: content_host goes to slot 1,
     * and slot 0 holds the root view.
     */
    public static final SparseIntArray viewsWithIds;
    public ContentHostState state;
    public long dirtyFlags;
    public final RelativeLayout contentHost;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        sparseArray.put(R.id.content_host, 1);
    }

    public ContentHostBinding(View view) {
        super(null, view, 0);
        int viewCount = 2;
        // mapBindings fills a two-slot array from the view tree, using viewsWithIds to place each
        // view.
        Object[] bindings = BaseBinding.mapBindings(view, viewCount, null, ContentHostBinding.viewsWithIds);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.contentHost = relativeLayout;
        this.dirtyFlags = -1L;
        relativeLayout.setTag(null);
        // Tagging the root under dataBinding lets this binding be found again from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass, so the first executeBindings applies layout even
            // before any state has been set.
            this.dirtyFlags = viewCount;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentHostState currentState = this.state;
        // Only bit 1 (state set) and bit 2 (initial pass) decide whether the view is touched at
        // all.
        long changed = flags & 3L;
        int visibility = 0;
        int width = 0;
        int height = 0;
        int marginStart = 0;
        int marginTop = 0;
        int marginEnd = 0;
        int marginBottom = 0;
        int gravity = 0;
        if (changed != 0L) {
            boolean visible;
            LayoutSpec spec;
            // With no state the host becomes invisible, and every size, margin and gravity value
            // stays 0.
            if (currentState == null) {
                spec = null;
                visible = false;
            } else {
                visible = currentState.visible;
                spec = currentState.layoutSpec;
            }
            if (changed != 0L) {
                flags |= (visible ? 8L : 4L);
            }
            // A hidden host is INVISIBLE, so it still keeps its space in the layout.
            visibility = (visible ? View.VISIBLE : View.INVISIBLE);
            if (spec != null) {
                width = spec.width;
                marginTop = spec.marginTop;
                height = spec.height;
                marginEnd = spec.marginEnd;
                marginBottom = spec.marginBottom;
                marginStart = spec.marginStart;
                gravity = spec.gravity;
            }
        }
        if ((flags & 3L) != 0L) {
            this.contentHost.setVisibility(visibility);
            AnimationCallback.applyLayout(this.contentHost, width, height, marginStart, marginTop, marginEnd, marginBottom, gravity);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setState(ContentHostState state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 records the new state; invalidateAll and requestRebind then lead to a later
            // executeBindings that applies it.
            this.dirtyFlags |= 1L;
        }
        this.invalidateAll();
        this.requestRebind();
        return true;
    }
}
