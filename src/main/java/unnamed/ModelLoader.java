/*
 * Contract: check support for a model, then build its FrameState at a size.
 */
package unnamed;

import java.io.IOException;

public interface ModelLoader {

    boolean handles(Object model, Options options);

    FrameState buildLoadData(Object model, int width, int height, Options options) throws IOException;

}
