/*
 * Drawable.ConstantState with two behaviours chosen by a. When a is 0, b holds another
 * ConstantState, and each newDrawable call builds an a3 around a fresh inner drawable from it,
 * wiring the inner drawable's callback to the wrapper's f. Theme support and changing
 * configurations are forwarded to that inner state as well. For any other a, newDrawable returns
 * a GifDrawable built from this state, except the themed overload, which defers to the superclass.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class z2 extends Drawable.ConstantState {
  public final int a;
  public final Object b;

  public z2(int a, Object b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public final Drawable newDrawable() {
    switch (this.a) {
      case 0:
        a3 wrapped = new a3(null);

        // The wrapper's callback must be set after the inner drawable is assigned; without it,
        // invalidation from the inner drawable would not reach the wrapper.
        wrapped.a = ((Drawable.ConstantState) this.b).newDrawable();
        wrapped.a.setCallback(wrapped.f);
        return wrapped;
      default:
        return new GifDrawable(this);
    }
  }

  @Override
  public final Drawable newDrawable(Resources res) {
    switch (this.a) {
      case 0:
        a3 wrapped = new a3(null);

        wrapped.a = ((Drawable.ConstantState) this.b).newDrawable(res);
        wrapped.a.setCallback(wrapped.f);
        return wrapped;
      default:
        return new GifDrawable(this);
    }
  }

  @Override
  public Drawable newDrawable(Resources res, Resources.Theme theme) {
    switch (this.a) {
      case 0:
        a3 wrapped = new a3(null);

        wrapped.a = ((Drawable.ConstantState) this.b).newDrawable(res, theme);
        wrapped.a.setCallback(wrapped.f);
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
