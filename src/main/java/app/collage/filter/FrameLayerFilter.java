/*
 * Builds a decorated frame around an image on a canvas padded on each side and cleared to
 * backgroundColor. filter draws in a fixed order, each layer over the one before: background
 * bitmaps scaled to cover, middle nine-patches, the input image inside the padding, foreground
 * nine-patches, decor bitmaps, patches at a fifth of their fitted scale, then stickers placed by
 * their margins. Every draw reuses the one program and the shared vertexCoords and textureCoords
 * arrays, so each draw must set its own coordinates first. Bitmap textures are kept in bitmapCache
 * across calls.
 */
package app.collage.filter;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import com.elmerio.photoeditor.edit.ui.frame.FrameEffectLayer;

import app.edit.frame.model.FrameModel;
import app.edit.frame.model.NinePatchFrame;
import app.gl.buffer.Vec4;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import photoeditor.collage.maker.photo.editor.R;

public final class FrameLayerFilter extends TextureFilter {

  /**
   * Scratch quad corners, written in the order (left, top), (right, top), (left, bottom), (right,
   * bottom) to suit a triangle strip. textureCoords is only rewritten by drawPatch.
   */
  public final float[] vertexCoords = {
      0, 0,
      0, 0,
      0, 0,
      0, 0,
  }, textureCoords = new float[] {
      0, 1,
      1, 1,
      1, 0,
      0, 0,
  };

  public final List<FrameEffectLayer> middleLayers = new ArrayList<>();
  public final List<FrameEffectLayer> foregroundLayers = new ArrayList<>();
  public final List<FrameModel> patches = new ArrayList<>();
  public final List<FrameEffectLayer> backgroundLayers = new ArrayList<>();
  public final List<FrameEffectLayer> decorLayers = new ArrayList<>();
  public final List<FrameEffectLayer> stickerLayers = new ArrayList<>();

  /**
   * Textures keyed by bitmap.hashCode(), so a bitmap drawn again in later passes reuses the
   * texture made for it the first time.
   */
  public final Map<Integer, BitmapTexture> bitmapCache = new LinkedHashMap<>();

  public Vec4 backgroundColor = new Vec4(0, 0, 0, 1);
  /**
   * Extra canvas pixels around the input image, in pixels of the output framebuffer.
   */
  public int paddingLeft, paddingRight, paddingTop, paddingBottom;

  public FrameLayerFilter() {
    super(R.raw.single_input_v, R.raw.pass_through_f);
  }

  @Override public GLFramebuffer filter(GLFramebuffer framebuffer) {
    int baseWidth = framebuffer.getWidth(), baseHeight = framebuffer.getHeight();
    // Example: a 600x400 input with left and right padding of 20 and top and bottom padding of 30
    // gives a 640x460 canvas.
    Size paddedFrameSize =
        new Size(baseWidth + paddingLeft + paddingRight, baseHeight + paddingTop + paddingBottom);

    GLFramebuffer.TextureFramebuffer outputFramebuffer =
        GLContextManager.current().obtainCleared(paddedFrameSize.getWidth(), paddedFrameSize.getHeight(),
            backgroundColor);

    // Colour blends as src + dst * (1 - srcAlpha), which suits premultiplied sources, while alpha
    // adds src and dst. Blending stays on for every layer drawn below.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE,
        GLES20.GL_ONE);

    for (FrameEffectLayer backgroundLayer : backgroundLayers) {
      // Layers with an empty source path or no bitmap are skipped.
      if (!backgroundLayer.getSourcePath().isEmpty()) {
        final Bitmap bitmap = backgroundLayer.getBitmap();
        if (bitmap != null) {
          drawBitmap(bitmap, outputFramebuffer);
        }
      }
    }

    for (FrameEffectLayer middleLayer : middleLayers) {
      NinePatchFrame frameModel = loadPatch(middleLayer);
      if (frameModel != null) {
        drawPatchFit(frameModel, outputFramebuffer);
      }
    }

    int frameWidth = outputFramebuffer.getWidth();
    int frameHeight = outputFramebuffer.getHeight();
    int contentRight = frameWidth - paddingRight;
    int contentBottom = frameHeight - paddingBottom;
    // With the example padding the image quad runs from (20, 30) to (620, 430) on the 640x460
    // canvas, so the input keeps its own size.
    computeVertexCoords(paddingLeft, paddingTop, contentRight, contentBottom, frameWidth, frameHeight,
        vertexCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputImageTexture", framebuffer);
    program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

    for (FrameEffectLayer foregroundLayer : foregroundLayers) {
      NinePatchFrame frameModel = loadPatch(foregroundLayer);
      if (frameModel != null) {
        drawPatchFit(frameModel, outputFramebuffer);
      }
    }

    for (FrameEffectLayer decorLayer : decorLayers) {
      if (decorLayer.getBitmap() != null) {
        drawBitmap(decorLayer.getBitmap(), outputFramebuffer);
      }
    }

    // Each entry is cast to NinePatchFrame, so this list must hold only that type; entries without
    // a bitmap are skipped.
    for (FrameModel patch : patches) {
      NinePatchFrame nine = (NinePatchFrame) patch;
      if (nine.bitmap == null) {
        continue;
      }

      float ratio = outputFramebuffer.getWidth() / nine.getFrameWidth();
      float heightRatio = outputFramebuffer.getHeight() / nine.getFrameHeight();

      // Drawn across the whole canvas at one fifth of the smaller of the two fit ratios.
      drawPatch(patch, 0.2f * Math.min(ratio, heightRatio), outputFramebuffer);
    }

    for (FrameEffectLayer stickerLayer : stickerLayers) {
      if (stickerLayer.getBitmap() != null) {
        Bitmap bitmap = stickerLayer.getBitmap();
        assert bitmap != null;
        BitmapTexture texture = loadTexture(bitmap);

        /* Full extent of the layer including its margins. */
        int allWidth = stickerLayer.getLeft() + stickerLayer.getWidth() + stickerLayer.getRight();
        int allHeight = stickerLayer.getTop() + stickerLayer.getHeight() + stickerLayer.getBottom();

        float widthRatio = outputFramebuffer.width / (float)allWidth;
        float heightRatio = outputFramebuffer.height / (float)allHeight;

        float scale;

        // Adjust 0 fits the width, 1 fits the height, and any other value takes the smaller ratio
        // so that both sides fit.
        switch (stickerLayer.getAdjust()) {
          case 0:
            scale = widthRatio;
            break;
          case 1:
            scale = heightRatio;
            break;
          default:
            scale = Math.min(widthRatio, heightRatio);
        }

        // The margins are scaled from the canvas edges. On the axis that was fitted, the span left
        // over equals the layer size times scale.
        float left = stickerLayer.getLeft() * scale;
        float top = stickerLayer.getTop() * scale;
        float right = outputFramebuffer.width - stickerLayer.getRight() * scale;
        float bottom = outputFramebuffer.height - stickerLayer.getBottom() * scale;

        // Example with adjust 0 on a 640x460 canvas: margins left 10, right 10, top 5, bottom 20
        // and size 100x50 give a scale of 640 / 120 ≈ 5.33. Left is ≈53.3 and right is ≈586.7.
        // Since the bottom margin 20 is not below the top margin 5, top stays ≈26.7 and bottom
        // becomes ≈26.7 + 50 * 5.33 ≈ 293.3.
        if (stickerLayer.getAdjust() == 0) {
          /* Width fits: keep the side with the smaller margin, size the other from the layer height. */
          if (stickerLayer.getBottom() < stickerLayer.getTop()) {
            top = bottom - stickerLayer.getHeight() * scale;
          } else {
            bottom = top + stickerLayer.getHeight() * scale;
          }
        } else if (stickerLayer.getAdjust() == 1) {
          // Height fits, so the width is taken from the layer width, anchored on the side with the
          // smaller margin; equal margins anchor the right.
          if (stickerLayer.getLeft() < stickerLayer.getRight()) {
            right = left + stickerLayer.getWidth() * scale;
          } else {
            left = right - stickerLayer.getWidth() * scale;
          }
        } else if (!(widthRatio >= heightRatio)) {
          if (stickerLayer.getBottom() >= stickerLayer.getTop()) {
            bottom = top + stickerLayer.getHeight() * scale;
          } else {
            top = bottom - stickerLayer.getHeight() * scale;
          }
        } else {
          if (stickerLayer.getLeft() < stickerLayer.getRight()) {
            right = left + stickerLayer.getWidth() * scale;
          } else {
            left = right - stickerLayer.getWidth() * scale;
          }
        }

        computeVertexCoords(left, top, right, bottom, outputFramebuffer.width, outputFramebuffer.height,
            vertexCoords);
        program.uniforms.put("position", vertexCoords);

        program.uniforms.put("inputImageTexture", texture);
        program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);
      }
    }

    // Blending is turned off again so later filters on the same context draw without it.
    GLES20.glDisable(GLES20.GL_BLEND);
    return outputFramebuffer;
  }

  /**
   * A texture is made only the first time a hash value is seen; later lookups return the stored
   * texture.
   */
  public BitmapTexture loadTexture(Bitmap bitmap) {
    BitmapTexture texture;
    if (bitmapCache.containsKey(bitmap.hashCode())) {
      texture = bitmapCache.get(bitmap.hashCode());
      assert texture != null;
    } else {
      texture = BitmapTexture.wrap(bitmap);
      bitmapCache.put(bitmap.hashCode(), texture);
    }
    return texture;
  }

  /**
   * Returns null when the layer has no source path, no bitmap, a bitmap whose chunk is not a
   * nine-patch chunk, or a chunk whose first byte is 0.
   */
  public NinePatchFrame loadPatch(FrameEffectLayer frameEffectLayer) {
    if (frameEffectLayer.getSourcePath().isEmpty()) return null;
    NinePatchFrame ninePatchFrame = null;
    Bitmap bitmap = frameEffectLayer.getBitmap();
    if (bitmap != null) {
      byte[] chunk = bitmap.getNinePatchChunk();
      if (NinePatch.isNinePatchChunk(chunk)) {
        // The chunk is read in native byte order. After the first byte, three bytes hold the
        // xDivs, yDivs and colors counts, which size the arrays before their values are read.
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        if (buffer.get() != 0) {

          ninePatchFrame = new NinePatchFrame();
          ninePatchFrame.xDivs = new int[buffer.get()];
          ninePatchFrame.yDivs = new int[buffer.get()];
          ninePatchFrame.colors = new int[buffer.get()];

          NinePatchFrame.checkChunkSize(ninePatchFrame.xDivs.length);
          NinePatchFrame.checkChunkSize(ninePatchFrame.yDivs.length);

          // skip two ints
          buffer.getInt();
          buffer.getInt();

          ninePatchFrame.padding.left = buffer.getInt();
          ninePatchFrame.padding.right = buffer.getInt();
          ninePatchFrame.padding.top = buffer.getInt();
          ninePatchFrame.padding.bottom = buffer.getInt();

          // skip 4 bytes
          buffer.getInt();

          NinePatchFrame.readInts(ninePatchFrame.xDivs, buffer);
          NinePatchFrame.readInts(ninePatchFrame.yDivs, buffer);
          NinePatchFrame.readInts(ninePatchFrame.colors, buffer);
        }
        if (ninePatchFrame != null) {
          ninePatchFrame.bitmap = bitmap;
        }
      }
    }

    // Uses the layer's width and height as overrides, and its adjust value as the index that
    // drawPatchFit uses to choose a scale.
    if (ninePatchFrame != null) {
      ninePatchFrame.heightOverride = frameEffectLayer.getHeight();
      ninePatchFrame.widthOverride = frameEffectLayer.getWidth();

      frameEffectLayer.getCenterRect();
      ninePatchFrame.index = frameEffectLayer.getAdjust();
    }
    return ninePatchFrame;
  }

  /** Compute normalized texture coordinates representing a crop region. */
  public void computeTextureCoords(float left, float top, float right, float bottom, int surfaceWidth,
      int surfaceHeight, float[] coords) {
    // Divides pixel positions by the surface size to get 0..1 texture coordinates in the same
    // corner order as computeVertexCoords.
    coords[0] = left / surfaceWidth;
    coords[1] = top / surfaceHeight;
    coords[2] = right / surfaceWidth;
    coords[3] = top / surfaceHeight;

    coords[4] = left / surfaceWidth;
    coords[5] = bottom / surfaceHeight;
    coords[6] = right / surfaceWidth;
    coords[7] = bottom / surfaceHeight;
  }

  public void drawBitmap(Bitmap bitmap, GLFramebuffer outputFramebuffer) {
    BitmapTexture bitmapTexture = loadTexture(bitmap);

    // Scales the bitmap to cover the target and anchors it at the origin. Example: a 320x320
    // bitmap on 640x460 gives max(2, 1.44) = 2, a 640x640 quad whose excess past 460 falls outside
    // the canvas.
    float ratio = Math.max(outputFramebuffer.getWidth() / (float) bitmap.getWidth(),
        outputFramebuffer.getHeight() / (float) bitmap.getHeight());
    computeVertexCoords(0, 0, ratio * bitmap.getWidth(), ratio * bitmap.getHeight(),
        outputFramebuffer.getWidth(), outputFramebuffer.getHeight(), vertexCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputImageTexture", bitmapTexture);
    program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);
  }

  /**
   * Covers the whole target.
   */
  private void drawPatch(FrameModel patch, float patchScaleX, GLFramebuffer outputFramebuffer) {
    drawPatch(patch, patchScaleX, outputFramebuffer,
        new RectF(0, 0, outputFramebuffer.getWidth(), outputFramebuffer.getHeight()));
  }

  /**
   * Splits the patch into nine pieces. The four corners keep their scaled size, the edge pieces
   * stretch along one axis and the centre stretches along both. It needs at least two xDivs and
   * two yDivs entries. Example: frame width 100, xDivs {10, 90} and scale 2 give gapLeft 20,
   * gapRight 20, fullWidth 200 and mgapRight 180, so the left corner samples texture x from 0 to
   * 0.1.
   */
  public void drawPatch(FrameModel patch, float scale, GLFramebuffer target, RectF rect) {
    NinePatchFrame nine = (NinePatchFrame) patch;
    if (nine.bitmap == null) return;
    BitmapTexture patchTexture = loadTexture(nine.bitmap);

    final float fullWidth = nine.getFrameWidth() * scale;
    final float fullHeight = nine.getFrameHeight() * scale;

    final float gapLeft = nine.xDivs[0] * scale;
    final float gapRight = (nine.getFrameWidth() - nine.xDivs[1]) * scale;
    final float gapTop = nine.yDivs[0] * scale;
    final float gapBottom = (nine.getFrameHeight() - nine.yDivs[1]) * scale;

    final float mgapRight = fullWidth - gapRight;
    final float mgapBottom = fullHeight - gapBottom;
    final int width = (int) fullWidth;
    final int height = (int) fullHeight;

    // top left
    computeVertexCoords(rect.left, rect.top, rect.left + gapLeft, rect.top + gapTop, target.getWidth(),
        target.getHeight(), vertexCoords);
    // Texture coordinates come from scaled pixels divided by the scaled size, so the scale cancels
    // out apart from truncation to int.
    computeTextureCoords(0, 0, gapLeft, gapTop, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // top right
    computeVertexCoords(rect.right - gapRight, rect.top, rect.right, rect.top + gapTop,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(mgapRight, 0, fullWidth, gapTop, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // bottom left
    computeVertexCoords(rect.left, rect.bottom - gapBottom, rect.left + gapLeft, rect.bottom,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(0, mgapBottom, gapLeft, fullHeight, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // bottom right
    computeVertexCoords(rect.right - gapRight, rect.bottom - gapBottom, rect.right, rect.bottom,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(mgapRight, mgapBottom, fullWidth, fullHeight, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // left
    computeVertexCoords(rect.left, rect.top + gapTop, rect.left + gapLeft, rect.bottom - gapBottom,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(0, gapTop, gapLeft, mgapBottom, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // right
    computeVertexCoords(rect.right - gapRight, rect.top + gapTop, rect.right, rect.bottom - gapBottom,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(mgapRight, gapTop, fullWidth, mgapBottom, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // top
    computeVertexCoords(rect.left + gapLeft, rect.top, rect.right - gapRight, rect.top + gapTop,
        target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(gapLeft, 0, mgapRight, gapTop, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // bottom
    computeVertexCoords(rect.left + gapLeft, rect.bottom - gapBottom, rect.right - gapRight,
        rect.bottom, target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(gapLeft, mgapBottom, mgapRight, fullHeight, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    // center
    computeVertexCoords(rect.left + gapLeft, rect.top + gapTop, rect.right - gapRight,
        rect.bottom - gapBottom, target.getWidth(), target.getHeight(), vertexCoords);
    computeTextureCoords(gapLeft, gapTop, mgapRight, mgapBottom, width, height, textureCoords);
    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
    program.uniforms.put("inputImageTexture", patchTexture);
    program.draw(target, GLES20.GL_TRIANGLE_STRIP, 4);

    //reset vertex texture coords
    vertexCoords[0] = -1;
    vertexCoords[1] = 1;

    vertexCoords[2] = 1;
    vertexCoords[3] = 1;

    vertexCoords[4] = -1;
    vertexCoords[5] = -1;

    vertexCoords[6] = 1;
    vertexCoords[7] = -1;

    textureCoords[0] = 0;
    textureCoords[1] = 0;

    textureCoords[2] = 1;
    textureCoords[3] = 0;

    textureCoords[4] = 0;
    textureCoords[5] = 1;

    textureCoords[6] = 1;
    textureCoords[7] = 1;

    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputTextureCoordinate", textureCoords);
  }

  public void drawPatchFit(FrameModel patch, GLFramebuffer outputFramebuffer) {
    NinePatchFrame nine = (NinePatchFrame) patch;
    if (nine.bitmap == null) return;
    // Fit ratios along each axis; nine.index, set from the layer's adjust value, chooses between
    // them.
    float widthScale = outputFramebuffer.getWidth() / nine.getFrameWidth();
    float heightScale = outputFramebuffer.getHeight() / nine.getFrameHeight();

    // Index 0 keeps the width ratio, 1 uses the height ratio, and any other value takes the
    // smaller of the two.
    switch (nine.index) {
      case 0:
        break;
      case 1:
        widthScale = heightScale;
        break;
      default:
        widthScale = Math.min(widthScale, heightScale);
        break;
    }

    drawPatch(patch, widthScale, outputFramebuffer);
  }

  /** Compute normalized vertex coordinates representing a crop region. */
  public void computeVertexCoords(float left, float top, float right, float bottom, int surfaceWidth,
      int surfaceHeight, float[] coords) {
    // Maps pixels to clip space as x / size * 2 - 1, so 20 on a 640-pixel surface becomes -0.9375.
    // Top is mapped without flipping, so pixel row 0 lands at -1.
    coords[0] = left / surfaceWidth * 2.0f - 1.0f;
    coords[1] = top / surfaceHeight * 2.0f - 1.0f;
    coords[2] = right / surfaceWidth * 2.0f - 1.0f;
    coords[3] = coords[1];
    coords[4] = coords[0];
    coords[5] = bottom / surfaceHeight * 2.0f - 1.0f;
    coords[6] = coords[2];
    coords[7] = coords[5];
  }
}
