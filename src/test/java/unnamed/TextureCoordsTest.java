package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Texture coordinates of the crop/rotation quad and the camera transform, and the preview fit. */
public class TextureCoordsTest {
    @Test
    public void cropAndQuarterTurnsMapTheCorners() {
        // Strip corners: bottom-left, bottom-right, top-left, top-right.
        assertArrayEquals(new float[]{0, 1, 1, 1, 0, 0, 1, 0},
                QuadRenderer.computeTexCoords(new float[]{0, 0, 1, 1}, 0, true), 1e-6f);
        assertArrayEquals(new float[]{0, 0, 1, 0, 0, 1, 1, 1},
                QuadRenderer.computeTexCoords(new float[]{0, 0, 1, 1}, 0, false), 1e-6f);
        // One clockwise turn: the output's top-left shows the source's bottom-left.
        float[] turned = QuadRenderer.computeTexCoords(new float[]{0, 0, 1, 1}, 1, true);
        assertArrayEquals(new float[]{0, 1}, new float[]{turned[4], turned[5]}, 1e-6f);
        assertArrayEquals(new float[]{0, 0}, new float[]{turned[6], turned[7]}, 1e-6f);
        // A crop of the right half, lower half: x 0.5..1, y 0.5..1 (top-origin).
        assertArrayEquals(new float[]{0.5f, 1, 1, 1, 0.5f, 0.5f, 1, 0.5f},
                QuadRenderer.computeTexCoords(new float[]{0.5f, 0.5f, 0.5f, 0.5f}, 4, true), 1e-6f);
    }

    @Test
    public void cameraTransformMirrorsRotatesAndScales() {
        assertArrayEquals(new float[]{1, 0, 0, 0, 1, 1, 0, 1},
                TextureTransform.computeTexCoords(true, 0, 1, 1), 1e-6f);
        assertArrayEquals(new float[]{1, 0, 1, 1, 0, 0, 0, 1},
                TextureTransform.computeTexCoords(false, 90, 1, 1), 1e-6f);
        assertArrayEquals(new float[]{0.25f, 0, 0.75f, 0, 0.25f, 1, 0.75f, 1},
                TextureTransform.computeTexCoords(false, 0, 0.5f, 1), 1e-6f);
    }

    @Test
    public void fitKeepsTheCentredPartWithTheWantedRatio() {
        assertArrayEquals(new int[]{1080, 1440}, TextureUtil.computeFit(1080, 1920, 0.75));
        assertArrayEquals(new int[]{1440, 1080}, TextureUtil.computeFit(1920, 1080, 4.0 / 3));
        assertNull(TextureUtil.computeFit(1920, 1080, 16.0 / 9));
        assertNull(TextureUtil.computeFit(0, 1080, 1));
    }

    @Test
    public void cropsConvertBetweenTheSourceAndTheTurnedView() {
        // After one clockwise turn the source's left half is the view's top half.
        assertArrayEquals(new float[]{0, 0, 1, 0.5f},
                QuadRenderer.toDisplayCrop(new float[]{0, 0, 0.5f, 1}, 1), 1e-6f);
        assertArrayEquals(new float[]{0.6f, 0.1f, 0.3f, 0.2f},
                QuadRenderer.toDisplayCrop(new float[]{0.1f, 0.1f, 0.2f, 0.3f}, 1), 1e-6f);
        float[] crop = {0.1f, 0.2f, 0.3f, 0.4f};
        for (int rotation = -1; rotation < 5; rotation++) {
            assertArrayEquals(crop, QuadRenderer.toSourceCrop(QuadRenderer.toDisplayCrop(crop, rotation), rotation), 1e-6f);
        }
        // Two turns mirror the box through the centre.
        assertArrayEquals(new float[]{0.6f, 0.4f, 0.3f, 0.4f}, QuadRenderer.toDisplayCrop(crop, 2), 1e-6f);
    }
}
