/*
 * Wires real parts of the filter and capture path together and checks that each step gets what the
 * previous one produced. lutCache() builds an AbsSeekBarHelper over a LutRepository that reads app
 * assets and files under filesDir/assets; both the renderer and the LUT panel use it. The still
 * path is followed from the controller to the preview renderer, and the original bytes from the
 * capture callback to the photo directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;

import androidx.lifecycle.b;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera's filter and capture path hands its values on: LUT previews, LUT panel, freeze frame, originals. */
@RunWith(RobolectricTestRunner.class)
public class CaptureWiringTest {
    private static AbsSeekBarHelper lutCache() {
        Application app = RuntimeEnvironment.getApplication();
        // Files under filesDir/assets are where the panel test drops a new LUT for the rescan to
        // find.
        return new AbsSeekBarHelper(new LutRepository(new AssetSource(app.getAssets(), 2),
                new AbsSeekBarHelper(new File(app.getFilesDir(), "assets"))));
    }

    @Test
    public void aLivePreviewDecodesItsLutThroughTheRenderCallbacksCache() throws Exception {
        AbsSeekBarHelper cache = lutCache();
        CameraRenderer renderer = new CameraRenderer(new StateCallback(null, 1, cache));
        // The first listed LUT item; its id is the cache key checked at the end.
        LutItem item = (LutItem) ((LutRepository) cache.repository).listItems().get(0);
        renderer.bind(new EglSurfaceHolder(new SurfaceTexture(0), 8, 8), item.id);
        // Shutting the loader down and waiting up to 5 seconds makes sure the decode queued by
        // bind has finished before the cache is read.
        renderer.loader.shutdown();
        assertTrue(renderer.loader.awaitTermination(5, TimeUnit.SECONDS));
        assertNotNull(((HashMap) cache.cacheMap).get(item.id));
    }

    @Test
    public void theLutFeatureGetsALutPanelThatARescanRefills() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        AbsSeekBarHelper cache = lutCache();
        StyleSink lut = new StyleSink(cache);
        ViewModelProviderCompat registry = new ViewModelProviderCompat((CameraController) null);
        registry.register(lut);
        UiService ui = new UiService(activity, activity, new BridgeState(), registry, new MapBuilder(4),
                new FeatureDomains(new ArrayList<>()), new ReadOnlyMap(new HashMap()), new ReadOnlyMap(new HashMap()),
                null, new RemoteConfigSync(4), new SkinController());
        FeatureSpec spec = lut.spec();
        // The spec and a live value are placed under their target before publish and dispatch, so
        // the UI builds render items for the LUT target.
        ui.valueStore.specs.put(spec.target, spec);
        ui.valueStore.liveValues.put(spec.target, new b());
        ui.valueStore.publish();
        ui.dispatch();
        activity.cameraPresenter = ui;
        File lutDir = new File(activity.getFilesDir(), "assets/lut");
        lutDir.mkdirs();
        // A one-byte frost.cube appears in the LUT directory after the panel was first built.
        // Running UiTask then rescans and refills it.
        Files.write(new File(lutDir, "frost.cube").toPath(), new byte[] {1});
        new UiTask(activity, cache.repository, cache, lut, 0).run();
        // A user change to the new LUT must be kept in the value store.
        ui.valueStore.onValueChanged(ActiveTarget.FILTER_LUT, new LutValue("frost.cube"), ChangeSource.USER);
        assertEquals(new LutValue("frost.cube"), ui.valueStore.values.get(ActiveTarget.FILTER_LUT));
        LutPanel panel = null;
        for (ItemBinding binding : ui.renderItems.get(ActiveTarget.FILTER_LUT)) {
            if (binding.view instanceof LutPanel) panel = (LutPanel) binding.view;
        }
        assertNotNull(panel);
        // The panel and its adapter share one list, so refilling it updates what the adapter
        // shows. The count is one more than the repository's items.
        assertSame(panel.items, panel.adapter.items);
        assertEquals(1 + ((LutRepository) cache.repository).listItems().size(), panel.items.size());
    }

    @Test
    public void aStillAsksThePreviewForTheFrameOfThatMoment() {
        CameraController c = CameraCaptureTest.open(CameraCharacteristics.LENS_FACING_BACK);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        c.glView = new ImageSaveHolder(activity, c);
        // Capturing with a preview view attached must leave a pending capture on the preview
        // renderer, carrying the still renderer's rotation.
        c.doCapture(new ResultAdapter(new ShutterAction(new CaptureCallback(0, activity), null, null, null, null)));
        assertNotNull(c.glView.previewRenderer.pendingCapture);
        assertEquals(c.stillRenderer.rotation, c.glView.previewRenderer.captureRotation);
    }

    @Test
    public void aCaptureKeepsItsOriginalWhereTheEditorLooksForIt() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).get();
        // A single-thread executor lets the test wait for the save by shutting the executor down.
        activity.executor = Executors.newSingleThreadExecutor();
        activity.cameraController = new CameraController(activity, null);
        byte[] original = {1, 2, 3};
        // The two arrays have different lengths, so the kept file's length of 3 shows that the
        // second array was saved.
        new CaptureCallback(0, activity).accept(new byte[] {4, 5}, original);
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
        // Exactly one file lands in the photo directory, and timestampOf can read a timestamp from
        // it.
        File[] kept = ImageUtils.photoDir(activity).listFiles();
        assertEquals(1, kept.length);
        assertNotNull(ImageUtils.timestampOf(kept[0]));
        assertEquals(3, kept[0].length());
    }
}
