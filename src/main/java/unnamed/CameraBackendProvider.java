/*
 * Produces a ResultAdapter whose target is the camera registrar to use. That is BackendRegistry's
 * lazy value when present, otherwise a process-wide ActivityCameraRegistry created once under a
 * lock.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.math.BigInteger;
import java.util.concurrent.locks.ReentrantLock;

public interface CameraBackendProvider {
    BackendRegistry backendFactory = BackendRegistry.instance;

    static ResultAdapter obtain(CameraActivity activity) {
        CameraRegistrar cameraRegistrar;
        BackendRegistry registry = CameraBackendProvider.backendFactory;
        // These getClass calls serve only as null checks that throw if the value is null.
        registry.getClass();
        CameraRegistrar extensionRegistrar = (CameraRegistrar) BackendRegistry.backendLazy.getValue();
        if (extensionRegistrar == null) {
            // Double-checked creation: the second check under LOCK stops two threads from both
            // building a registry.
            if (ActivityCameraRegistry.instance == null) {
                ReentrantLock lock = ActivityCameraRegistry.LOCK;
                lock.lock();
                try {
                    if (ActivityCameraRegistry.instance == null) {
                        ExtensionBackend backend = null;
                        try {
                            Version version = SidecarHelper.getSidecarVersion();
                            if (version != null) {
                                Version minimum = Version.MINIMUM;
                                BigInteger versionValue = (BigInteger) version.bigIntegerLazy.getValue();
                                // An extension backend is chosen only when a sidecar version
                                // exists, is at least Version.MINIMUM, and the backend reports itself
                                // available.
                                if (versionValue.compareTo((BigInteger) minimum.bigIntegerLazy.getValue()) >= 0) {
                                    ExtensionBackend candidate = new ExtensionBackend(activity);
                                    if (candidate.isAvailable()) {
                                        backend = candidate;
                                    }
                                }
                            }
                        }
                        catch (Throwable ignored) {
                        }
                        // Any Throwable while probing leaves backend null, yet the registry is
                        // still stored, so later calls reuse it without probing again.
                        ActivityCameraRegistry.instance = new ActivityCameraRegistry(backend);
                    }
                }
                finally {
                    lock.unlock();
                }
            }
            ActivityCameraRegistry activityCameraRegistry = ActivityCameraRegistry.instance;
            activityCameraRegistry.getClass();
            cameraRegistrar = activityCameraRegistry;
        }
        else {
            cameraRegistrar = extensionRegistrar;
        }
        ResultAdapter resultAdapter = new ResultAdapter();
        resultAdapter.target = cameraRegistrar;
        BackendRegistry.decorator.getClass();
        return resultAdapter;
    }
}
