/*
 * One drawing stage of a FilterChain: it is set up on the GL thread, draws an input texture of a
 * given size into the current framebuffer at the output size, and frees its GL objects.
 */
package unnamed;

public interface RenderPass {
    void init();

    void draw(int texture, int width, int height, int outWidth, int outHeight, int extra);

    void release();
}
