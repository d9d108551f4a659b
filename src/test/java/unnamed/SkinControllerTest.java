/*
 * Checks how SkinController builds the colours it publishes through its LiveData. The first test
 * sets a tone while the inverted flag is on and expects the tone's colours with dark icon and text
 * colours. It then expects the plain colours again after the flag is turned off and refresh is
 * called. The second test drives the flag through FlagUpdateTask and listens on SkinLiveSource's
 * inverted value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The skin of the camera controls: tone palettes, the inverted palette and its flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkinControllerTest {

    @Test
    public void aNewToneKeepsTheInversionWhichKeepsTheToneColours() {
        SkinController skin = new SkinController();
        // Before any change the applied colours are the current ones, not an inverted copy.
        assertSame(skin.currentColors, skin.appliedColors);
        skin.inverted = true;
        skin.setSkin(SkinTone.BLUE);
        MainViewPagerAdapter blue = MainViewPagerAdapter.fromTone(SkinTone.BLUE);
        // The published value is the applied palette; its selected, background and label colours
        // come from the tone unchanged.
        MainViewPagerAdapter shown = (MainViewPagerAdapter) ((MutableLiveData) skin.skinLiveData).getValue();
        assertSame(skin.appliedColors, shown);
        assertEquals(blue.iconSelected, shown.iconSelected);
        assertEquals(blue.iconBackground, shown.iconBackground);
        assertEquals(blue.labelColor, shown.labelColor);
        // Dark icons and text over the light fill.
        assertEquals(0xE61A1A1A, shown.iconColor);
        assertEquals(0xE61A1A1A, shown.textColor);

        skin.inverted = false;
        // refresh rebuilds from the flag, and with the flag off the published palette is
        // currentColors again.
        skin.refresh();
        assertSame(skin.currentColors, ((MutableLiveData) skin.skinLiveData).getValue());
    }

    @Test
    public void theFlagTaskReportsOnlyRealChanges() {
        SkinLiveSource live = new SkinLiveSource();
        SkinController skin = new SkinController(() -> MainViewPagerAdapter.fromTone(SkinTone.YELLOW), live);
        List<Object> heard = new ArrayList<>();
        // The leading false in heard is the flag's value, delivered when the listener is added;
        // the second task repeats true and adds nothing.
        live.inverted.e(new Object(), heard::add);
        FlagOwner owner = new FlagOwner(skin);
        new FlagUpdateTask(owner, true).run();
        new FlagUpdateTask(owner, true).run();
        new FlagUpdateTask(owner, false).run();
        assertEquals(Arrays.asList(false, true, false), heard);
    }
}
