/*
 * Draws a source bitmap through a chain of passes onto a GLSurfaceView, fitted into the view by
 * aspect ratio, and separately renders small LUT previews into Bitmaps. The GL thread drives the
 * main path: onSurfaceCreated initializes mainPipeline and screenQuad, onSurfaceChanged records
 * the view size, and onDrawFrame sets the viewport, uploads sourceBitmap again and runs the
 * passes, going through framebuffers when there is more than one pass. Crop, rotation and the
 * offset fields are shared state that the size helpers read and that setCropAndRotation changes
 * before it queues work onto the GL thread. The thumbnail path builds its own downscaled texture
 * and pipeline on first use in createLutTexture, and release tears down only that path. Every GL
 * call here needs the GL thread's current context.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class LutRenderer implements GLSurfaceView.Renderer {
  /**
   * Passed to the thumbnail pipeline as its input width and height, while createLutTexture
   * separately caps the scaled texture's longer side at 256 pixels.
   */
  private static final int LUT_PREVIEW_SIZE = 256;
  /**
   * Starts with offscreenQuad as its only pass, so until more passes exist onDrawFrame takes the
   * single-call render branch.
   */
  public final FilterChain mainPipeline;
  public final QuadRenderer offscreenQuad;
  /**
   * Not one of mainPipeline's passes; it only draws the final framebuffer texture into the
   * on-screen viewport in the multi-pass branch, so onSurfaceCreated initializes it on its own.
   */
  public final QuadRenderer screenQuad;
  public final GLSurfaceView surfaceView;
  /**
   * Volatile so the GL thread's read in onSurfaceChanged sees a value written from another thread.
   */
  public volatile ActivityHolder activityRef;
  /**
   * While this is null or recycled, onDrawFrame only clears the screen and the size helpers return
   * 0.
   */
  public Bitmap sourceBitmap;
  /**
   * Zero until uploadSourceTexture first creates it; after that the same texture name is refilled
   * on every frame.
   */
  public int sourceTexture;
  public int sourceWidth;
  public int sourceHeight;
  public int viewWidth;
  public int viewHeight;
  float[] cropRect = {0f, 0f, 1f, 1f}; // {x, y, w, h}，相对原图尺寸的比例
  /**
   * setCropAndRotation always stores a value from 0 to 3; odd values swap the horizontal and
   * vertical extents in the size helpers.
   */
  public int rotation; // 0, 1, 2, 3 → 0°, 90°, 180°, 270°
  /**
   * onSurfaceChanged resets it to -1, which brings back the top-or-center rule in setViewport and
   * computeCropRect.
   */
  public volatile int focusOffset = -1; // >=0 时从此像素位置对齐
  public int cropOffset; // 从视图高度中扣除的像素
  public volatile int cropLimit; // 居中时额外扣除的高度（像素）
  public int lutTexture; // 缩小后的原图纹理，用于 LUT 缩略图
  public FilterChain lutPipeline; // LUT 缩略图渲染用管线
  public LutFilter lutLayer; // LUT 缩略图渲染用 LUT 层
  public QuadRenderer lutQuad; // LUT 缩略图渲染用 quad
  /**
   * setCropAndRotation clears it, so after a crop change, frames are laid out by the cropped size
   * with no cropOffset.
   */
  public boolean dirty; // true 时按旋转后的整幅图像和 cropOffset 设置视口

  public LutRenderer(GLSurfaceView surfaceView) {
    this.surfaceView = surfaceView;
    mainPipeline = new FilterChain();
    offscreenQuad = new QuadRenderer(true);
    mainPipeline.add(offscreenQuad);
    screenQuad = new QuadRenderer(false);
  }

  /** 交换读回像素的 R/B 通道并上下翻转，生成 ARGB_8888 Bitmap */
  public static Bitmap bufferToBitmap(ByteBuffer buffer, int w, int h) {
    // Reads w*h ints, so the buffer needs at least w*h*4 bytes from its position; otherwise the
    // IntBuffer get throws BufferUnderflowException.
    int[] pixels = new int[w * h];
    buffer.asIntBuffer().get(pixels);
    for (int i = 0; i < pixels.length; i++) {
      int p = pixels[i];
      // Swaps bits 0-7 with bits 16-23 and keeps bits 8-15 and 24-31, so 0xAA112233 becomes
      // 0xAA332211; the 0xFF mask removes the sign bits that the signed shift brings in.
      pixels[i] = (p & 0xFF00FF00) | ((p >> 16) & 0xFF) | ((p << 16) & 0xFF0000);
    }
    // Row y of the result is row h-1-y of the input, so with h=3 the rows 2,1,0 become 0,1,2 and
    // the last buffer row ends up on top.
    int[] flipped = new int[pixels.length];
    for (int y = 0; y < h; y++) {
      System.arraycopy(pixels, (h - 1 - y) * w, flipped, y * w, w);
    }
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    bmp.setPixels(flipped, 0, w, 0, 0, w, h);
    return bmp;
  }

  public final void updateQuadRect() {
    // Does nothing until createLutTexture has built the thumbnail quad; createLutTexture calls
    // this as its last step.
    if (lutQuad == null || sourceBitmap == null) return;
    // The crop fractions are of the source's own axes, so sw and sh are the source's width and
    // height whatever the rotation.
    int sw = sourceBitmap.getWidth();
    int sh = sourceBitmap.getHeight();
    float cw = cropRect[2];
    float ch = cropRect[3];
    // 在原图像素空间取选区内最大的居中正方形
    float compact = Math.min(cw * sw, ch * sh);
    float cwCompact = compact / sw;
    float chCompact = compact / sh;
    // Half of the leftover fraction is added to x and to y, so the square stays centered inside
    // the crop.
    float[] quadRect = {cropRect[0] + (cw - cwCompact) / 2f, cropRect[1] + (ch - chCompact) / 2f,
        cwCompact, chCompact};
    lutQuad.setTextureRegion(quadRect, rotation);
  }

  /**
   * 计算输出图像在 viewport 中的位置和大小。
   * @param matchViewport true=旋转后的整幅图像尺寸并扣除 cropOffset，false=选区尺寸
   */
  public final int[] computeCropRect(boolean matchViewport) {
    // Returns null until a bitmap and a nonzero view size exist; it follows the same layout rules
    // as setViewport, but y is measured from the top of the view and no GL call is made.
    if (sourceBitmap == null || viewWidth <= 0 || viewHeight <= 0) return null;
    int effectiveHeight = matchViewport ? Math.max(1, viewHeight - cropOffset) : viewHeight;
    int w = matchViewport ? getOrientedHeight() : getCroppedHeight();
    int h = matchViewport ? getOrientedWidth() : getCroppedWidth();
    if (w <= 0 || h <= 0) return null;
    float imgAspect = (float) w / (float) h;
    float viewportAspect = (float) viewWidth / (float) effectiveHeight;
    int x, y, width, height;
    // Example: view 1080x1920 and image 4000x3000 with no offsets; 1.333 > 0.5625, so width is
    // 1080 and height is 810; 810 is below 0.7*1920=1344 and focusOffset is -1, so
    // y=(1920-810)/2=555.
    if (imgAspect > viewportAspect) {
      width = viewWidth;
      height = (int) (viewWidth / imgAspect);
      if (focusOffset >= 0) {
        // Clamped so the image's bottom stays inside the effective height; if the image is taller
        // than that, the upper bound goes negative and y becomes 0.
        y = Math.max(0, Math.min(focusOffset, effectiveHeight - height));
      } else {
        if (height >= effectiveHeight * 0.7f) {
          y = 0;
        } else {
          int maxH = Math.max(1, effectiveHeight - cropLimit);
          y = (maxH - height) / 2;
        }
      }
      x = 0;
    } else {
      // When the image aspect does not exceed the view's, the image fills the effective height and
      // is centered horizontally.
      height = effectiveHeight;
      width = (int) (effectiveHeight * imgAspect);
      x = (viewWidth - width) / 2;
      y = 0;
    }
    return new int[]{x, y, width, height};
  }

  /** 旋转后选区的纵向像素尺寸 */
  public final int getCroppedWidth() {
    // Each side is rounded from its crop fraction: 4000x3000 with crop width and height 0.5 gives
    // 2000 and 1500, and rotation 1 returns 2000.
    if (sourceBitmap == null) return 0;
    int cw = Math.round(cropRect[2] * sourceBitmap.getWidth());
    int ch = Math.round(cropRect[3] * sourceBitmap.getHeight());
    return (rotation % 2 == 1) ? cw : ch;
  }

  /** 旋转后选区的横向像素尺寸 */
  public final int getCroppedHeight() {
    if (sourceBitmap == null) return 0;
    int cw = Math.round(cropRect[2] * sourceBitmap.getWidth());
    int ch = Math.round(cropRect[3] * sourceBitmap.getHeight());
    return (rotation % 2 == 1) ? ch : cw;
  }

  public final void uploadSourceTexture() {
    // Needs a non-null sourceBitmap. onDrawFrame calls this on every frame after its null check,
    // so the whole bitmap is uploaded again each frame.
    if (sourceTexture == 0) {
      sourceTexture = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, sourceBitmap, 0);
    sourceWidth = sourceBitmap.getWidth();
    sourceHeight = sourceBitmap.getHeight();
  }

  /** 创建 LUT 缩略图渲染管线（只做一次） */
  public final void createLutTexture() {
    // Builds only once; release sets lutTexture back to 0, so a later thumbnail request rebuilds
    // everything.
    if (lutTexture != 0) return;
    int srcW = sourceBitmap.getWidth();
    int srcH = sourceBitmap.getHeight();
    // Shrinks so the longer side is at most 256 and never enlarges: 4000x3000 gives a scale of
    // 0.064 and a 256x192 result; Math.max(1, ...) keeps a very thin side from rounding to 0.
    float scale = Math.min(1.0f, 256f / Math.max(srcW, srcH));
    Bitmap scaled = Bitmap.createScaledBitmap(sourceBitmap,
        Math.max(1, Math.round(srcW * scale)), Math.max(1, Math.round(srcH * scale)), true);
    lutTexture = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, scaled, 0);
    // The scaled copy can be recycled because texImage2D has already copied its pixels into the
    // texture.
    scaled.recycle();
    lutPipeline = new FilterChain();
    lutQuad = new QuadRenderer(true);
    lutPipeline.add(lutQuad);
    lutPipeline.init();
    updateQuadRect();
  }

  /** 旋转后的画布高（旋转 90°/270° 时取原图宽） */
  public final int getOrientedWidth() {
    // Zero without a bitmap, which makes computeCropRect return null and sends setViewport to its
    // whole-area fallback.
    if (sourceBitmap == null) return 0;
    return (rotation % 2 == 1) ? sourceBitmap.getWidth() : sourceBitmap.getHeight();
  }

  /** 旋转后的画布宽（旋转 90°/270° 时取原图高） */
  public final int getOrientedHeight() {
    if (sourceBitmap == null) return 0;
    return (rotation % 2 == 1) ? sourceBitmap.getHeight() : sourceBitmap.getWidth();
  }

  public final void release() {
    // Frees only the thumbnail resources; the main pipeline, the source texture and screenQuad
    // stay in place.
    if (lutTexture != 0) {
      GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
      lutTexture = 0;
    }
    if (lutPipeline != null) {
      lutPipeline.release();
      lutPipeline = null;
      // The layer and quad are cleared together with the pipeline, so the next thumbnail adds a
      // fresh LutFilter instead of reusing a released one.
      lutLayer = null;
      lutQuad = null;
    }
  }

  /** 渲染 LUT 缩略图到 Bitmap */
  public final Bitmap renderLutThumbnail(LutData lut, int size) {
    // Returns null when there is no usable bitmap, when building the thumbnail pipeline fails, or
    // when rendering throws or yields no buffer.
    if (sourceBitmap == null || sourceBitmap.isRecycled()) return null;
    try {
      createLutTexture();
    } catch (Exception e) {
      Log.w("CC.Edit", "LUT 缩略图渲染失败: " + e);
      return null;
    }
    // One LutFilter pass is kept across calls: the first non-null lut adds it, later ones only
    // swap its data, and a null lut removes and releases it so the downscaled image is rendered
    // without a LUT.
    LutFilter savedLayer = lutLayer;
    try {
      if (lut != null) {
        if (savedLayer == null) {
          lutLayer = new LutFilter();
          lutLayer.init();
          lutPipeline.add(lutLayer);
        }
        lutLayer.setLut(lut);
      } else if (savedLayer != null) {
        lutPipeline.remove(savedLayer);
        lutLayer.release();
        lutLayer = null;
      }
      // The output is size by size pixels, and bufferToBitmap turns it into a top-down ARGB
      // Bitmap.
      ByteBuffer buf = lutPipeline.render(lutTexture, LUT_PREVIEW_SIZE, LUT_PREVIEW_SIZE,
          2, size, size, 0);
      if (buf != null) return bufferToBitmap(buf, size, size);
    } catch (Exception e) {
      Log.w("CC.Edit", "LUT 缩略图渲染失败: " + e);
    }
    return null;
  }

  public final void setCropAndRotation(float[] crop, int rotation) {
    // A crop array of any other length is ignored and the previous crop is kept; cloning keeps
    // later changes to the caller's array out of this state.
    if (crop != null && crop.length == 4) {
      cropRect = crop.clone();
    }
    // Normalizes negative and large values: -1 becomes ((-1 % 4) + 4) % 4 = 3, and 5 becomes 1.
    this.rotation = ((rotation % 4) + 4) % 4;
    dirty = false;

    // 在 GL 线程上执行后续更新
    surfaceView.queueEvent(new GlRenderTask(this, 2));
  }

  /**
   * 按图像宽高比设置 glViewport 并返回 {x, y, w, h}（y 为 OpenGL 坐标）。
   * cropOffset 从视图高度中扣除，focusOffset/cropLimit 决定纵向对齐。
   */
  public final int[] setViewport(int imageWidth, int imageHeight, int cropOffset) {
    // Math.max(1, ...) keeps the viewport height positive even when cropOffset is at least
    // viewHeight.
    int effectiveViewportHeight = Math.max(1, viewHeight - cropOffset);

    int w = imageWidth, h = imageHeight;
    // Without a usable image size or view size, the whole area above cropOffset is used.
    if (w > 0 && h > 0 && viewWidth > 0 && effectiveViewportHeight > 0) {
      float imgAspect = (float) w / (float) h;
      float viewportAspect = (float) viewWidth / (float) effectiveViewportHeight;
      int x, yGl, width, height;

      if (imgAspect > viewportAspect) {
        width = viewWidth;
        height = (int) (viewWidth / imgAspect);
        int y;
        if (focusOffset >= 0) {
          // 从 focusOffset 位置对齐，不超出可用高度
          y = Math.max(0, Math.min(focusOffset, effectiveViewportHeight - height));
        } else {
          // 图像足够高时贴顶，否则在扣除 cropLimit 后的高度内居中
          if (height >= effectiveViewportHeight * 0.7f) {
            y = 0;
          } else {
            int maxH = Math.max(1, effectiveViewportHeight - cropLimit);
            y = (maxH - height) / 2;
          }
        }
        x = 0;
        // Y 转换为 OpenGL viewport 坐标系（origin 在底部）
        yGl = viewHeight - (y + height);
      } else {
        height = effectiveViewportHeight;
        width = (int) (effectiveViewportHeight * imgAspect);
        x = (viewWidth - width) / 2;
        // Placing the bottom edge at cropOffset leaves the deducted strip at the bottom of the
        // view.
        yGl = cropOffset;
      }
      GLES20.glViewport(x, yGl, width, height);
      return new int[]{x, yGl, width, height};
    } else {
      GLES20.glViewport(0, cropOffset, viewWidth, effectiveViewportHeight);
      return new int[]{0, cropOffset, viewWidth, effectiveViewportHeight};
    }
  }

  @Override
  public final void onDrawFrame(GL10 gl) {
    // glClear is not limited by the viewport, so the whole surface turns black and the area
    // outside the image stays black.
    GLES20.glClearColor(0f, 0f, 0f, 1f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    if (sourceBitmap == null || sourceBitmap.isRecycled()) return;

    // 按图像宽高比设置 viewport
    int[] vp = setViewport(dirty ? getOrientedHeight() : getCroppedHeight(),
        dirty ? getOrientedWidth() : getCroppedWidth(), dirty ? cropOffset : 0);

    uploadSourceTexture();

    // Wrapping in an unmodifiable list does not change the count; only a chain with more than one
    // pass goes through framebuffers.
    int passCount = Collections.unmodifiableList(mainPipeline.passes).size();
    int inputTexture = sourceTexture;
    if (passCount > 1) {
      // 多个 pass 时先渲染到离屏 framebuffer，再把结果绘制到屏幕
      int inputWidth = sourceWidth;
      int inputHeight = sourceHeight;
      int outWidth = vp[2];
      int outHeight = vp[3];
      ArrayList passes = mainPipeline.passes;
      int outputTexture;
      if (passes.isEmpty()) {
        outputTexture = 0;
      } else {
        int existingTexture = mainPipeline.outputTexture;
        // The output texture and framebuffer are created on first use and rebuilt whenever the
        // viewport size changes; the old pair is deleted first so no GL objects are left behind.
        if (existingTexture == 0 || mainPipeline.outputWidth != outWidth
            || mainPipeline.outputHeight != outHeight) {
          if (existingTexture != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{mainPipeline.outputFramebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{mainPipeline.outputTexture}, 0);
          }
          mainPipeline.outputTexture = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
          GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mainPipeline.outputTexture);
          // Null data allocates RGBA storage of the new size without uploading any pixels.
          GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outWidth, outHeight, 0,
              GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
          int[] framebuffers = new int[1];
          GLES20.glGenFramebuffers(1, framebuffers, 0);
          mainPipeline.outputFramebuffer = framebuffers[0];
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mainPipeline.outputFramebuffer);
          GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
              GLES20.GL_TEXTURE_2D, mainPipeline.outputTexture, 0);
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
          mainPipeline.outputWidth = outWidth;
          mainPipeline.outputHeight = outHeight;
        }
        if (passes.size() == 1) {
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mainPipeline.outputFramebuffer);
          GLES20.glViewport(0, 0, outWidth, outHeight);
          ((RenderPass) passes.get(0)).draw(inputTexture, inputWidth, inputHeight, outWidth, outHeight, 0);
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
          outputTexture = mainPipeline.outputTexture;
        } else {
          // Intermediate targets are also sized to the output, so after the first pass the input
          // size becomes the viewport size.
          mainPipeline.ensurePingPongBuffers(outWidth, outHeight);
          for (int index = 0; index < passes.size(); index++) {
            RenderPass pass = (RenderPass) passes.get(index);
            if (index == passes.size() - 1) {
              GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mainPipeline.outputFramebuffer);
              GLES20.glViewport(0, 0, outWidth, outHeight);
              pass.draw(inputTexture, inputWidth, inputHeight, outWidth, outHeight, 0);
              GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            } else {
              // 中间结果在两组 framebuffer 之间交替
              int parity = index % 2;
              int framebuffer = parity == 0 ? mainPipeline.pingFramebuffer : mainPipeline.pongFramebuffer;
              int texture = parity == 0 ? mainPipeline.pingTexture : mainPipeline.pongTexture;
              GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
              GLES20.glViewport(0, 0, outWidth, outHeight);
              pass.draw(inputTexture, inputWidth, inputHeight, outWidth, outHeight, 0);
              GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
              inputTexture = texture;
              inputWidth = outWidth;
              inputHeight = outHeight;
            }
          }
          outputTexture = mainPipeline.outputTexture;
        }
      }
      // The passes left the viewport at the offscreen size, so the on-screen viewport is restored
      // before the result is drawn.
      GLES20.glViewport(vp[0], vp[1], vp[2], vp[3]);
      screenQuad.draw(outputTexture, vp[2], vp[3], viewWidth, viewHeight, 0);
    } else {
      // With a single pass, mainPipeline.render takes the source texture directly and is given the
      // full view size.
      this.mainPipeline.render(inputTexture, this.sourceWidth, this.sourceHeight, 1, this.viewWidth, this.viewHeight, 0);
    }
  }

  @Override
  public final void onSurfaceChanged(GL10 gl, int width, int height) {
    viewWidth = width;
    viewHeight = height;
    // Clearing focusOffset brings back the top-or-center alignment for the new size until
    // focusOffset is set again.
    focusOffset = -1;
    if (sourceBitmap != null) {
      // Applies the raw bitmap size with no offset right away; the next onDrawFrame sets the
      // viewport again from the crop state.
      setViewport(sourceBitmap.getWidth(), sourceBitmap.getHeight(), 0);
    }
    // The volatile field is read once into a local, so the null check and the use see the same
    // reference.
    ActivityHolder ref = activityRef;
    if (ref != null) {
      EditActivity activity = (EditActivity) ref.owner;
      // The follow-up task runs on the activity's UI thread, not on the GL thread.
      activity.runOnUiThread(new EditorTask(activity, 5));
    }
  }

  @Override
  public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Runs each time the GL context is created, before any frame is drawn.
    mainPipeline.init();
    screenQuad.init();
  }
}
