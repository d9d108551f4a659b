/*
 * The video encoder's source stage: the camera's external texture drawn through a
 * TextureTransform, mirrored for the front lens when a recording starts.
 */
package unnamed;

public final class SourceFilter extends TextureTransform {
    public SourceFilter(boolean mirror) {
        super(mirror);
    }
}
