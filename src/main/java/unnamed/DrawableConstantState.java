/*
 * Drawable.ConstantState with two behaviours chosen by a. When a is 0, b holds another
 * ConstantState, and each newDrawable call builds a WrappedDrawable around a fresh inner drawable
 * from it, wiring its callback to the wrapper's innerCallback. Theme support and changing
 * configurations are forwarded to that inner state as well. For any other a, newDrawable returns
 * a GifDrawable built from this state, except the themed overload, which defers to the superclass.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableConstantState extends Drawable.ConstantState {
  public final int a;
  public final Object b;

  public DrawableConstantState(int a, Object b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public final Drawable newDrawable() {
    switch (this.a) {
      case 0:
        WrappedDrawable wrapped = new WrappedDrawable(null);

        // The wrapper's callback must be set after the inner drawable is assigned; without it,
        // invalidation from the inner drawable would not reach the wrapper.
        wrapped.inner = ((Drawable.ConstantState) this.b).newDrawable();
        wrapped.inner.setCallback(wrapped.innerCallback);
        return wrapped;
      default:
        return new GifDrawable(this);
    }
  }

  @Override
  public final Drawable newDrawable(Resources res) {
    switch (this.a) {
      case 0:
        WrappedDrawable wrapped = new WrappedDrawable(null);

        wrapped.inner = ((Drawable.ConstantState) this.b).newDrawable(res);
        wrapped.inner.setCallback(wrapped.innerCallback);
        return wrapped;
      default:
        return new GifDrawable(this);
    }
  }

  @Override
  public Drawable newDrawable(Resources res, Resources.Theme theme) {
    switch (this.a) {
      case 0:
        WrappedDrawable wrapped = new WrappedDrawable(null);

        wrapped.inner = ((Drawable.ConstantState) this.b).newDrawable(res, theme);
        wrapped.inner.setCallback(wrapped.innerCallback);
        return wrapped;
      default:
        return super.newDrawable(res, theme);
    }
  }

  @Override
  public boolean canApplyTheme() {
    switch (this.a) {
      case 0:
        return ((Drawable.ConstantState) this.b).canApplyTheme();
      default:
        return super.canApplyTheme();
    }
  }

  @Override
  public final int getChangingConfigurations() {
    switch (this.a) {
      case 0:
        return ((Drawable.ConstantState) this.b).getChangingConfigurations();
      default:
        // Non-zero kinds report no configuration changes.
        return 0;
    }
  }
}
