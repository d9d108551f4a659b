/*
 * Checks, under Robolectric, that the retriever caches one running manager for the application and
 * returns null for a null context. It gives each live activity a separate manager that is cached
 * across calls. That manager is paused when the activity stops and destroyed with it, after which
 * the manager map is empty and the activity gets no manager.
 */
package com.bumptech.glide.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import unnamed.ComponentActivityHost;
import unnamed.ImageLoadManager;

/** ImageLoadManagerRetriever hands out one image-load manager per activity lifecycle, and one for the application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoadManagerRetrieverTest {

    @Test
    public void oneManagerPerLifecycleDroppedWhenTheActivityIsDestroyed() {
        ImageLoadManagerRetriever retriever = new ImageLoadManagerRetriever();
        Application app = RuntimeEnvironment.getApplication();
        ImageLoadManager shared = retriever.get(app);
        assertSame(shared, retriever.get(app));
        assertFalse(shared.paused);
        // A null context yields null, not the application's shared manager.
        assertNull(retriever.get(null));

        ActivityController<ComponentActivityHost> controller = Robolectric.buildActivity(ComponentActivityHost.class).setup();
        ComponentActivityHost activity = controller.get();
        ImageLoadManager manager = retriever.get(activity);
        assertNotSame(shared, manager);
        assertSame(manager, retriever.get(activity));
        assertFalse(manager.paused);

        // Pausing alone is not asserted; the manager is only required to be paused once the
        // activity has also stopped.
        controller.pause().stop();
        assertTrue(manager.paused);
        controller.destroy();
        assertTrue(manager.destroyed);
        // Destruction removes the activity's entry from the per-lifecycle map, so the retriever
        // holds no manager of a dead activity.
        assertTrue(((HashMap) retriever.lifecycleManagers.managers).isEmpty());
        // A destroyed activity gets no manager at all.
        assertNull(retriever.get(activity));
    }
}
