/*
 * Inflates the camera screen's layouts and binds them through BindingRegistry.getBinding, which
 * takes a view and a layout id. Binding the main layout yields a CameraContainersBinding whose
 * root is the inflated view, stored under the dataBinding tag id, with a child binding for each of
 * nine containers. A layout id that does not match the view's layout, a view with no tag, or a
 * layout with no mapper each give null. The footer binding's visibility follows the
 * ContentHostState entry set on it.
 */
package com.pelvaren.colorcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvaren.colorcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.BindingRegistry;
import unnamed.CameraContainersBinding;
import unnamed.ContainerTabbarBinding;
import unnamed.ContentHost;
import unnamed.ContentHostBinding;
import unnamed.ContentHostState;

/** The camera screen's layouts bound through the app's binding mappers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    /**
     * One application context serves every inflation and binding in this class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mainLayoutBindsEveryContainer() {
        // Inflated without attaching to the parent, so the root is the layout's own top view.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_main, new FrameLayout(context), false);

        ContentHost host = BindingRegistry.getBinding(root, R.layout.layout_main);

        CameraContainersBinding binding = (CameraContainersBinding) host;
        assertSame(root, binding.root);
        // The binding is stored under the dataBinding tag id, and the plain tag is null once
        // binding is done.
        assertSame(binding, root.getTag(R.id.dataBinding));
        assertNull(root.getTag());
        assertTrue(binding.footerBar instanceof ContentHostBinding);
        assertTrue(binding.tabBar instanceof ContainerTabbarBinding);
        // Each of the nine container bindings must exist and be stored on its own root view, just
        // as the top binding is.
        for (ContentHost container : new ContentHost[] {binding.previewArea, binding.tabBar,
                binding.fastFunctionBar, binding.indicatorBar, binding.footerBar, binding.tipArea,
                binding.effectBar, binding.settingsPanel, binding.zoomArea}) {
            assertNotNull(container);
            assertSame(container, container.root.getTag(R.id.dataBinding));
        }
        // The zoom area binding wraps the same view that an id lookup finds, not a copy.
        assertSame(root.findViewById(R.id.zoom_area), binding.zoomArea.root);
        assertNotNull(binding.previewView);
        assertNotNull(binding.bottomBar);
    }

    @Test
    public void wrongOrMissingTagOrUnknownLayoutBindsNothing() {
        View wrongTag = LayoutInflater.from(context).inflate(R.layout.container_tabbar, new FrameLayout(context), false);
        // A tab bar view asked for with the settings layout id gives null, not a wrong binding.
        assertNull(BindingRegistry.getBinding(wrongTag, R.layout.container_settings));

        View untagged = new View(context);
        // A plain View has no layout tag, so nothing is bound.
        assertNull(BindingRegistry.getBinding(untagged, R.layout.container_tabbar));

        View tagged = LayoutInflater.from(context).inflate(R.layout.container_tabbar, new FrameLayout(context), false);
        // The view's tag is right, but the album layout id is not one the main screen's registry
        // binds.
        assertNull(BindingRegistry.getBinding(tagged, R.layout.activity_album));
    }

    @Test
    public void footerStateHidesItsContainerUntilVisible() {
        View root = LayoutInflater.from(context).inflate(R.layout.container_footer_bar, new FrameLayout(context), false);
        ContentHostBinding footer = (ContentHostBinding) BindingRegistry.getBinding(root, R.layout.container_footer_bar);

        // With no entry set, a refresh leaves the footer invisible and no bindings pending.
        footer.refresh();
        assertEquals(View.INVISIBLE, root.getVisibility());
        assertTrue(!footer.hasPendingBindings());

        // setEntry accepts a ContentHostState and returns true, and the next refresh shows the
        // container.
        assertTrue(footer.setEntry(new ContentHostState(true, null)));
        footer.refresh();
        assertEquals(View.VISIBLE, root.getVisibility());
        // A value of any other type is refused with false.
        assertTrue(!footer.setEntry("not a state"));
    }
}
