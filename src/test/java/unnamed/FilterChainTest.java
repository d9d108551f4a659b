/*
 * Exercises FilterChain with recording passes to see how render feeds each pass. The first pass
 * reads the input texture with its rotation, and later passes alternate between the chain's ping
 * and pong textures at the output size. It also checks that ShaderFilter.obtain and
 * SkinSmoothFilter.ensureFilter insert, reuse, replace or remove their pass, depending on the
 * requested filter and the instance they are handed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The filter chain and the stage swaps of the art and beauty filters; GL runs as Robolectric's no-op. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterChainTest {
    static final class Recorder implements RenderPass {
        /**
         * One int array per draw call, in argument order, so a test can compare whole calls.
         */
        final ArrayList<int[]> calls = new ArrayList<>();

        @Override
        public void init() {
        }

        @Override
        public void draw(int texture, int width, int height, int outWidth, int outHeight, int extra) {
            calls.add(new int[]{texture, width, height, outWidth, outHeight, extra});
        }

        @Override
        public void release() {
        }
    }

    @Test
    public void stagesRunInOrderAndOnlyTheFirstGetsTheRotation() {
        FilterChain chain = new FilterChain();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        Recorder c = new Recorder();
        chain.add(a);
        chain.add(c);
        chain.add(1, b);
        // Adding a pass that is already in the chain is ignored, so the count stays at three.
        chain.add(b);
        assertEquals(3, chain.passes.size());
        assertSame(b, chain.passes.get(1));
        ByteBuffer pixels = chain.render(7, 100, 50, 2, 20, 10, 90);
        assertNotNull(pixels);
        // The returned buffer holds four bytes per output pixel: 20 * 10 * 4 = 800.
        assertEquals(20 * 10 * 4, pixels.capacity());
        assertArrayEquals(new int[]{7, 100, 50, 20, 10, 90}, a.calls.get(0));
        // Later stages read the previous stage's target at the output size, without rotation.
        assertArrayEquals(new int[]{chain.pingTexture, 20, 10, 20, 10, 0}, b.calls.get(0));
        assertArrayEquals(new int[]{chain.pongTexture, 20, 10, 20, 10, 0}, c.calls.get(0));
        // The same chain returns no pixels when the fourth argument is 1 rather than 2.
        assertNull(chain.render(7, 100, 50, 1, 20, 10, 0));
        chain.remove(b);
        assertEquals(2, chain.passes.size());
    }

    @Test
    public void artAndBeautyFiltersAreSwappedInPlace() {
        FilterChain chain = new FilterChain();
        chain.add(new Recorder());
        chain.add(new Recorder());
        ShaderFilter oil = ShaderFilter.obtain(chain, ArtFilter.OIL, null);
        // The art pass goes after the two existing passes, at index 2.
        assertSame(oil, chain.passes.get(2));
        // OIL brings a smoothing pass with it; SKETCH, below, does not.
        assertNotNull(oil.smoothingPass);
        assertSame(oil, ShaderFilter.obtain(chain, ArtFilter.OIL, oil));
        // A different art filter takes the old one's slot, so the count stays 3.
        ShaderFilter sketch = ShaderFilter.obtain(chain, ArtFilter.SKETCH, oil);
        assertEquals(3, chain.passes.size());
        assertNull(sketch.smoothingPass);
        // A null art filter removes the current one and returns null, leaving the two original
        // passes.
        assertNull(ShaderFilter.obtain(chain, null, sketch));
        assertEquals(2, chain.passes.size());

        SkinSmoothFilter skin = SkinSmoothFilter.ensureFilter(chain, 250, null);
        // The skin pass is inserted at index 1, between the two existing passes.
        assertSame(skin, chain.passes.get(1));
        // Strength is clamped, so 250 becomes 100.
        assertEquals(100, skin.strength);
        // A filter already in the chain is reused and only its strength changes.
        assertSame(skin, SkinSmoothFilter.ensureFilter(chain, 40, skin));
        assertEquals(40, skin.strength);
        // A negative strength removes the filter and returns null.
        assertNull(SkinSmoothFilter.ensureFilter(chain, -4, skin));
        assertEquals(2, chain.passes.size());
    }
}
