/*
 * Wraps another drawable constant state so every drawable it creates is a VectorHolderImpl whose
 * vector is the delegate's new drawable. Configuration and theme queries are forwarded to the
 * delegate unchanged. All three newDrawable variants pass their resources and theme through, and
 * the delegate must produce a VectorDrawable or the cast throws ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/** 包装器常量状态，让 {@link #newDrawable()} 返回 {@link VectorHolderImpl} 而非普通 VectorDrawable。 */
public final class VectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    /** 内部委托实例。 */
    public VectorConstantState(Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }
    @Override
    public int getChangingConfigurations() { return delegate.getChangingConfigurations(); }

    @Override
    public boolean canApplyTheme() { return delegate.canApplyTheme(); }

    @Override
    public Drawable newDrawable() {
        VectorHolder holder = new VectorHolderImpl();
        holder.vector = (VectorDrawable) delegate.newDrawable();
        return holder;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        VectorHolder holder = new VectorHolderImpl();
        holder.vector = (VectorDrawable) delegate.newDrawable(res);
        return holder;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorHolder holder = new VectorHolderImpl();
        holder.vector = (VectorDrawable) delegate.newDrawable(res, theme);
        return holder;
    }
}
