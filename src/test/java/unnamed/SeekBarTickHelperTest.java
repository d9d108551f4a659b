/*
 * Checks three view helpers in a Robolectric app with native graphics, so drawing into a Bitmap
 * produces real pixels that can be read back. The seek bar tests draw tick marks into a bitmap and
 * parse a tint-mode attribute. The line-height test resolves a dimension from a text-appearance
 * TypedArray. The emoji test reads the enabled flag from the delegate behind a text view's helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.pelvaren.colorcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Seek bar ticks, the line height of text appearances and the emoji switch of text views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekBarTickHelperTest {

    /**
     * Builds a seek bar on the test application with the given attributes; null means none.
     */
    private static SeekBarView seekBar(AttributeSet attrs) {
        return new SeekBarView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void oneTickIsDrawnAtEveryStepOfTheTrack() {
        SeekBarView bar = seekBar(null);
        // No intrinsic size: a 2x2 tick centred on each step.
        bar.tickHelper.tickDrawable = new ColorDrawable(Color.RED);
        // With 10px side padding on a 420px bar the track runs from x 10 to 410, and a max of 4
        // splits it into four 100px steps. Ticks therefore fall at 10, 110, 210, 310 and 410, and
        // the pixel at 60 stays transparent.
        bar.setPadding(10, 0, 10, 0);
        bar.layout(0, 0, 420, 40);
        bar.setMax(4);
        Bitmap bitmap = Bitmap.createBitmap(420, 40, Bitmap.Config.ARGB_8888);
        // drawTicks is called on its own, so only the ticks land in the bitmap and the bar's track
        // and thumb cannot cover them.
        bar.tickHelper.drawTicks(new Canvas(bitmap));
        for (int x : new int[]{10, 110, 210, 310, 410}) {
            assertEquals(Color.RED, bitmap.getPixel(x, 20));
        }
        assertEquals(0, bitmap.getPixel(60, 20));

        // A max of 1 draws nothing.
        Bitmap empty = Bitmap.createBitmap(420, 40, Bitmap.Config.ARGB_8888);
        bar.setMax(1);
        bar.tickHelper.drawTicks(new Canvas(empty));
        assertEquals(0, empty.getPixel(10, 20));
    }

    @Test
    public void tintModeIsReadAndUnknownModesKeepTheCurrentOne() {
        // The tint mode arrives as the string multiply through the app's tickMarkTintMode
        // attribute; no tint colour is given, so hasTint stays false.
        SeekBarView bar = seekBar(Robolectric.buildAttributeSet().addAttribute(R.attr.tickMarkTintMode, "multiply").build());
        assertTrue(bar.tickHelper.hasTintMode);
        assertEquals(PorterDuff.Mode.MULTIPLY, bar.tickHelper.tintMode);
        assertFalse(bar.tickHelper.hasTint);
        // 7 is a code the parser does not map to a mode, so the default passed in, SCREEN, comes
        // back.
        assertEquals(PorterDuff.Mode.SCREEN, PorterDuffParser.parseTintMode(7, PorterDuff.Mode.SCREEN));
    }

    @Test
    public void lineHeightPrefersTheFrameworkAttribute() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        TypedArray both = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.lineHeight, "20px").addAttribute(R.attr.lineHeight, "30px").build(), StyleableAttrs.textAppearance);
        // The two indexes name the lineHeight entries to try in order. With both attributes set
        // the framework's 20px is returned, with only the app attribute its 30px, and with neither
        // -1.
        assertEquals(20, LineHeightTextView.resolveDimensionPixelSize(context, both, 1, 2));
        TypedArray appOnly = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lineHeight, "30px").build(), StyleableAttrs.textAppearance);
        assertEquals(30, LineHeightTextView.resolveDimensionPixelSize(context, appOnly, 1, 2));
        TypedArray none = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), StyleableAttrs.textAppearance);
        assertEquals(-1, LineHeightTextView.resolveDimensionPixelSize(context, none, 1, 2));
    }

    @Test
    public void emojiProcessingIsOnUnlessTheAttributeTurnsItOff() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A view built without attributes has emoji processing on, and the bridge behind the text
        // helper's wrapper holds that flag.
        BaseTextView plain = new BaseTextView(context, null, 0);
        assertTrue(((TextViewBridge) plain.textHelper.wrapper.delegate).enabled);
        // Setting emojiCompatEnabled to false in the attributes turns it off for that view only.
        BaseTextView off = new BaseTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(((TextViewBridge) off.textHelper.wrapper.delegate).enabled);
    }
}
