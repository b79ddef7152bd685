/*
 * Draws a coloured border around an image on the GPU. filter sizes the border from the frame's
 * longer side and fills a border-sized rectangle on a transparent canvas with backgroundColor
 * through borderProgram. It then draws the input, shrunk and centred, over that rectangle with the
 * inherited program. When enabled is false and a border exists, the canvas is redrawn into a
 * smaller framebuffer sized by fitSize. vertexCoords is scratch space overwritten before each
 * draw.
 */
package app.collage.filter;

import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Size;

import app.gl.buffer.Vec4;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.gl.frame.TextureUtils;

import photoeditor.collage.maker.photo.editor.R;

public final class BorderFilter extends TextureFilter {

  public static final Vec4 TRANSPARENT = new Vec4(0, 0, 0, 0);
  public final float[] vertexCoords = {
      0, 0,
      0, 0,
      0, 0,
      0, 0,
  };

  /**
   * Border thickness as a fraction of the image's longer side, before scale is applied.
   */
  public final float sizeRatio = 0.1f;
  public final ShaderProgram borderProgram =
      new ShaderProgram(R.raw.single_input_v, R.raw.fill_color_f);

  public boolean enabled = true;
  public int borderSize;
  public int backgroundColor = Color.WHITE;
  /** The colour picked last in the editor's colour row. */
  public int currentBackgroundColor = Color.WHITE;
  /**
   * Multiplies the border size; at 0 the border is 0 pixels, the image fills the canvas and the
   * disabled branch is skipped.
   */
  public float scale = 1;

  public BorderFilter() {
    super(R.raw.single_input_v, R.raw.pass_through_f);
  }

  @Override public GLFramebuffer filter(GLFramebuffer framebuffer) {
    // Example: a 1000x800 frame with scale 1 gives max(1000, 800) * 1 * 0.1 = 100 pixels.
    borderSize = (int) (Math.max(framebuffer.getWidth(), framebuffer.getHeight()) * scale * sizeRatio);
    GLFramebuffer.TextureFramebuffer boardFramebuffer =
        GLContextManager.current().obtainCleared(framebuffer.getWidth(), framebuffer.getHeight(),
            TRANSPARENT);

    // For 1000x800 with border 100, fitSize returns 975x800, the rectangle that gets filled with
    // the border colour.
    Size bodySize = fitSize(framebuffer.getWidth(), framebuffer.getHeight(), borderSize);
    TextureUtils.fitCoords(bodySize.getWidth(), bodySize.getHeight(), framebuffer.getWidth(),
        framebuffer.getHeight(), new Matrix(), vertexCoords);
    borderProgram.uniforms.put("position", vertexCoords);
    // Re-sent on every pass, so a change to backgroundColor shows on the next filter call.
    setBackgroundColor(backgroundColor);
    borderProgram.draw(boardFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

    // Image size shrunk by the border along its shorter side, keeping the aspect ratio.
    int frameWidth = framebuffer.getWidth(), frameHeight = framebuffer.getHeight();
    Size innerSize;
    // For 1000x800 with border 100, the height branch runs: innerHeight is 700 and the width is
    // (int)(700 / 800 * 1000) = 875. A frame smaller than the border on either side gets a 0x0
    // image.
    if (frameWidth >= borderSize && frameHeight >= borderSize) {
      if (frameHeight > frameWidth) {
        int innerWidth = frameWidth - borderSize;
        innerSize = new Size(innerWidth, (int) (innerWidth / (float) frameWidth * frameHeight));
      } else {
        int innerHeight = frameHeight - borderSize;
        innerSize = new Size((int) (innerHeight / (float) frameHeight * frameWidth), innerHeight);
      }
    } else {
      innerSize = new Size(0, 0);
    }
    TextureUtils.centerCoords(innerSize.getWidth(), innerSize.getHeight(), framebuffer.getWidth(),
        framebuffer.getHeight(), new Matrix(), vertexCoords);

    program.uniforms.put("position", vertexCoords);
    program.uniforms.put("inputImageTexture", framebuffer);
    program.draw(boardFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

    // Example: a 1000x800 canvas is redrawn, centred, into a 975x800 framebuffer, the same size as
    // the filled border rectangle.
    if (!enabled && borderSize > 0) {
      Size outputSize = fitSize(boardFramebuffer.getWidth(), boardFramebuffer.getHeight(), borderSize);
      GLFramebuffer.TextureFramebuffer outputFramebuffer =
          GLContextManager.current().obtainFramebuffer(outputSize.getWidth(), outputSize.getHeight());

      TextureUtils.centerCoords(boardFramebuffer.getWidth(), boardFramebuffer.getHeight(),
          outputFramebuffer.width, outputFramebuffer.height, new Matrix(), vertexCoords);
      program.uniforms.put("position", vertexCoords);
      program.uniforms.put("inputImageTexture", boardFramebuffer);
      program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

      return outputFramebuffer;
    } else {
      return boardFramebuffer;
    }
  }

  /**
   * Keeps the shorter side, shrinks the longer side by the same ratio that removing the box takes
   * from the shorter side, then adds the box back. For 1000x800 with box 100, the ratio is 700 /
   * 800 = 0.875, giving a width of 875 + 100 = 975. A square input takes the horizontal branch. It
   * returns 0x0 when the box is larger than either side.
   */
  public Size fitSize(int boardImageWidth, int boardImageHeight, int outerBoxSize) {
    if (boardImageWidth < outerBoxSize || boardImageHeight < outerBoxSize) return new Size(0, 0);

    int adjustedBoxWidth, adjustedBoxHeight;

    if (boardImageHeight > boardImageWidth) {
      //vertical image
      adjustedBoxWidth = boardImageWidth;
      float ratio = (boardImageWidth - outerBoxSize) / (float) boardImageWidth;
      adjustedBoxHeight = (int) (ratio * boardImageHeight) + outerBoxSize;
    } else {
      //horizontal
      adjustedBoxHeight = boardImageHeight;
      float ratio = (boardImageHeight - outerBoxSize) / (float) boardImageHeight;
      adjustedBoxWidth = (int) (ratio * boardImageWidth) + outerBoxSize;
    }
    return new Size(adjustedBoxWidth, adjustedBoxHeight);
  }

  /**
   * Turns a packed ARGB int into 0..1 floats for the shader; Color.WHITE becomes (1, 1, 1, 1).
   */
  public void setBackgroundColor(int color) {
    float alpha = (Color.alpha(color) / 255f);
    float red = (Color.red(color) / 255f);
    float green = (Color.green(color) / 255f);
    float blue = (Color.blue(color) / 255f);
    Vec4 vec4c = new Vec4(red, green, blue, alpha);
    borderProgram.uniforms.put("backgroundColor", vec4c);
  }
}
