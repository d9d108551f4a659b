/*
 * Draws a texture onto the full viewport, sampling only a crop region of it turned by quarter
 * turns. The region is {x, y, w, h} in fractions of the source image with its origin at the top
 * left. flipY is set for textures uploaded from bitmaps (row 0 at the top) so the image lands
 * upright in GL's bottom-up framebuffers.
 */
package unnamed;

public final class QuadRenderer extends GlFilter {
    public final boolean flipY;
    public float[] region = {0f, 0f, 1f, 1f};
    public int rotation;

    public QuadRenderer(boolean flipY) {
        this.flipY = flipY;
        setTextureRegion(region, 0);
    }

    /**
     * Texture coordinates for the four strip corners (bottom-left, bottom-right, top-left,
     * top-right). Each quarter turn shows the source turned 90 degrees clockwise.
     */
    public static float[] computeTexCoords(float[] crop, int rotation, boolean flipY) {
        float[] corners = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
        float[] out = new float[8];
        int turns = ((rotation % 4) + 4) % 4;
        for (int i = 0; i < 4; i++) {
            // Output point with its origin at the top left.
            float x = corners[i * 2];
            float y = 1f - corners[i * 2 + 1];
            for (int t = 0; t < turns; t++) {
                float nx = y;
                y = 1f - x;
                x = nx;
            }
            float s = crop[0] + x * crop[2];
            float top = crop[1] + y * crop[3];
            out[i * 2] = s;
            out[i * 2 + 1] = flipY ? top : 1f - top;
        }
        return out;
    }

    public final void setTextureRegion(float[] crop, int rotation) {
        if (crop == null || crop.length != 4) crop = new float[]{0f, 0f, 1f, 1f};
        region = crop.clone();
        this.rotation = rotation;
        texCoordBuffer.put(computeTexCoords(region, rotation, flipY)).position(0);
    }

    /** Crop {x, y, w, h} of the source as seen after rotation quarter turns clockwise. */
    public static float[] toDisplayCrop(float[] crop, int rotation) {
        float[] r = crop.clone();
        for (int t = 0; t < ((rotation % 4) + 4) % 4; t++) {
            // A clockwise turn sends the point (x, y) to (1 - y, x).
            r = new float[]{1f - r[1] - r[3], r[0], r[3], r[2]};
        }
        return r;
    }

    /** The inverse of toDisplayCrop: a box drawn on the turned view as a crop of the source. */
    public static float[] toSourceCrop(float[] crop, int rotation) {
        float[] r = crop.clone();
        for (int t = 0; t < ((rotation % 4) + 4) % 4; t++) {
            // A counter-clockwise turn sends the point (x, y) to (y, 1 - x).
            r = new float[]{r[1], 1f - r[0] - r[2], r[3], r[2]};
        }
        return r;
    }
}
