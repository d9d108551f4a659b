/*
 * Exercises three drawable helpers under Robolectric. A VectorConstantState hands out a new
 * VectorHolderImpl around its own vector on each newDrawable call. The wrapper made by
 * DrawableConstantState passes its inner drawable's invalidations to the wrapper's callback. A
 * TintAnimationCallback tints an animated icon from a TintableView's iconTint: the start callback
 * applies the colour for the view's current drawable state, and the end callback applies the whole
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The drawable wrappers: vector holders, the DrawableConstantState/WrappedDrawable wrapper state and the animated tint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VectorConstantStateTest {

    @Test
    public void everyDrawableOfTheStateIsAVectorHolderAroundAFreshVector() {
        VectorDrawable vector = new VectorDrawable();
        VectorConstantState state = new VectorConstantState(vector.getConstantState());
        VectorHolder first = (VectorHolder) state.newDrawable();
        VectorHolder second = (VectorHolder) state.newDrawable(RuntimeEnvironment.getApplication().getResources());
        assertTrue(first instanceof VectorHolderImpl);
        // The two calls, one of them with the application's resources, give holders around
        // distinct vector instances.
        assertNotSame(first.vector, second.vector);
        assertTrue(first.getConstantState() instanceof VectorConstantState);
    }

    @Test
    public void wrapperPassesInnerInvalidationsOn() {
        ArrayList<Drawable> invalidated = new ArrayList<>();
        Drawable wrapper = new DrawableConstantState(0, new ColorDrawable(Color.RED).getConstantState()).newDrawable();
        wrapper.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        ((WrappedDrawable) wrapper).inner.invalidateSelf();
        // The callback sees exactly one invalidation, and it names the wrapper, not the inner
        // ColorDrawable that called invalidateSelf.
        assertEquals(1, invalidated.size());
        assertSame(wrapper, invalidated.get(0));
    }

    @Test
    public void animatedIconTakesTheColourOfTheViewState() {
        TintableView view = new TintableView(RuntimeEnvironment.getApplication(), null);
        TintAnimationCallback callback = new TintAnimationCallback(new AnimatedTintHost(view));
        ColorDrawable icon = new ColorDrawable(Color.WHITE);
        // Without an icon tint nothing is touched.
        callback.onAnimationStart(icon);
        // A ColorDrawable starts with no colour filter, so null here shows that the callback left
        // the icon alone when the view has no icon tint.
        assertEquals(null, icon.getColorFilter());

        // Pressed maps to red and every other state to blue; with the pressed state set, the
        // running tint should resolve to red.
        view.iconTint = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLUE});
        view.drawableStateSet = new int[]{android.R.attr.state_pressed};
        ArrayList<Integer> tints = new ArrayList<>();
        // Records the default colour of each tint list it is given, in order, so the start call
        // and the end call can be told apart.
        Drawable recorder = new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tint) {
                tints.add(tint.getDefaultColor());
            }
        };
        callback.onAnimationStart(recorder);
        callback.onAnimationEnd(recorder);
        // The pressed colour while running, the whole list (default blue) at the end.
        assertEquals(Color.RED, (int) tints.get(0));
        assertEquals(Color.BLUE, (int) tints.get(1));
    }
}
