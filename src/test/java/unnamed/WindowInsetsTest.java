/*
 * Checks three window helpers under Robolectric. WindowInsetsHelper hides the status and
 * navigation bars and lets a swipe show them. WindowInsetsCompat wraps platform insets for the
 * running SDK level and shrinks them. PermissionResultParser turns an activity result into
 * permission pairs, an empty result or a raw ActivityResult, depending on its constructor argument
 * and the result code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** System bars, insets by SDK level, and the permission and activity results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowInsetsTest {
    @Test
    public void insetsHelperHidesTheBarsAndShowsThemTransientlyOnSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsHelper helper = new WindowInsetsHelper(activity.getWindow());
        helper.hideSystemBars();
        helper.setSystemBarsBehavior();
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, controller.getSystemBarsBehavior());
        // After hiding, neither bar type is left among the requested visible types.
        assertEquals(0, controller.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
    }

    @Test
    public void insetsAreWrappedForTheSdkLevelAndInsetByThePlatform() {
        assertNotNull(WindowInsetsHolder.CONSUMED);
        WindowInsets platform = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, 80, 0, 120)).build();
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(platform, null);
        assertTrue(compat.impl instanceof WindowInsetsCompatApi30);
        // Insetting the top of 80 by 30 leaves 50; the bottom of 120 inset by 200 stops at 0
        // rather than going negative.
        WindowInsets shrunk = ((WindowInsetsCompat) compat.impl.inset(0, 30, 0, 200)).toWindowInsets();
        assertEquals(android.graphics.Insets.of(0, 50, 0, 0), shrunk.getInsets(WindowInsets.Type.systemBars()));
        // Two wrappings of the same platform insets compare equal.
        assertEquals(compat, WindowInsetsCompat.toWindowInsetsCompat(platform, null));
    }

    @Test
    public void permissionResultsPairNamesWithGrantsAndOtherResultsKeepTheirCode() {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", null, "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        PermissionResultParser permissions = new PermissionResultParser(0);
        // Result code -1 is RESULT_OK. Names pair with grants in order, with 0 as granted and -1
        // as denied. The null name is skipped, and c, which has no grant left, is dropped.
        assertEquals(Arrays.asList(new ObjectPair("a", true), new ObjectPair("b", false)), permissions.parseResult(-1, data));
        // Any other code gives this parser's shared empty result.
        assertEquals(EmptyItems.INSTANCE, permissions.parseResult(0, data));
        // Built with 1, the parser hands back the code and the intent unchanged.
        ActivityResult result = (ActivityResult) new PermissionResultParser(1).parseResult(0, data);
        assertEquals(0, result.resultCode);
        assertEquals(data, result.data);
    }
}
