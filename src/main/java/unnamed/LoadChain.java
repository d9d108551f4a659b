/*
 * All the ways (DecodeSteps) to load data of dataClass into transcodeClass; load tries them in
 * order and returns the first result.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Each DecodeStep gets the same data, target size and options; a null result means that step could
 * not decode and the next one is tried. When every step returns null, load throws an IOException
 * naming the data, resource and transcode classes.
 */
public final class LoadChain {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List<DecodeStep> decodePaths;
    public final Object listPool;

    public LoadChain(Class dataClass, Class resourceClass, Class transcodeClass, List<DecodeStep> decodePaths, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // An empty list is rejected here, since load would then always throw.
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        this.listPool = listPool;
    }

    public FrameState load(Object data, int width, int height, LoadOptions options) throws IOException {
        for (DecodeStep step : this.decodePaths) {
            FrameState result = step.decode(data, width, height, options);
            if (result != null) {
                return result;
            }
        }
        // Reached only when every step returned null, e.g. "Failed
        // LoadPath{InputStream->Bitmap->Drawable}".
        throw new IOException("Failed LoadPath{" + this.dataClass.getSimpleName() + "->" + this.resourceClass.getSimpleName()
                + "->" + this.transcodeClass.getSimpleName() + "}");
    }
}
