/*
 * Shows the output of a FilterRunner pipeline in a SurfaceView, drawing with OpenGL ES 2.0 through
 * the GLContextManager from GLContextManager.getInstance(). The inner Renderer handles the surface
 * lifecycle. It creates the EGL window surface on the GL thread and uses a Choreographer to
 * schedule frames. Each frame runs the pipeline, and the Renderer, as the pipeline's consumer,
 * draws the resulting framebuffer fitted or cropped to the viewport through imageMatrix. Setters
 * post state changes to the GL thread's handler and then request a frame so the change is drawn.
 * The capture methods run the same source and filter into a bitmap adapter instead of the screen.
 */
package com.elmerio.photoeditor.edit.opengl;

import static android.opengl.GLES20.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.FilterRunner;
import app.gl.frame.FrameConsumer;
import app.gl.frame.FrameFilter;
import app.gl.frame.FrameSource;
import app.gl.frame.FrameToBitmapAdapter;
import app.gl.frame.GlException;
import app.gl.frame.ShaderProgram;
import app.gl.frame.ShaderSource;
import app.gl.frame.TextureUtils;
import app.gl.buffer.DirectFloatBuffer;

import android.opengl.EGLSurface;

import photoeditor.collage.maker.photo.editor.R;

public class GLImageView extends SurfaceView {
	public final GLContextManager glThread;

	public final FilterRunner pipeline;
	public final Renderer renderer = new Renderer();
	public TextView frameTimeView;
	public Matrix imageMatrix = new Matrix();
	/**
	 * Written in onFrame on the GL thread and read by the getters from other threads, hence
	 * volatile.
	 */
	public volatile int imageWidth, imageHeight;
	/**
	 * Size last reported to imageSizeChangeListener; resetImageSize zeroes it so the next nonzero
	 * frame size fires the listener again.
	 */
	public volatile int lastImageWidth, lastImageHeight;
	public int backgroundColor;
	public boolean cropToFit = false;
	public ImageSizeListener imageSizeChangeListener;
	public PipelineListener pipelineListener;

	public class Renderer implements SurfaceHolder.Callback2, Choreographer.FrameCallback, FrameConsumer {
		public final ShaderProgram shaderProgram = new ShaderProgram(R.raw.single_input_v, R.raw.pass_through_f);
		public EGLSurface eglSurface;
		public volatile Choreographer choreographer;
		public int viewportWidth, viewportHeight;
		/**
		 * Four vertices of two floats each, refilled by TextureUtils every frame and uploaded as
		 * the "position" attribute for a triangle strip.
		 */
		public float[] textureCoords = new float[4 * 2];

		public long lastFrameTime;
		public int frameCount;

		@Override
		public void doFrame(long frameTimeNanos) {
			// The surface is null before surfaceChanged and after surfaceDestroyed, so no frame is
			// drawn then. The renderer is the consumer given to the pipeline in the constructor.
			if (eglSurface == null) {
				return;
			}

			pipeline.run();
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			glThread.handler.post(() -> {
				shaderProgram.uniforms.put("inputTextureCoordinate", new DirectFloatBuffer(ShaderSource.DEFAULT.select(2).toArray()));
			});
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			glThread.runOnGlThread(() -> {
				// Choreographer.getInstance() returns the calling thread's instance, so frame
				// callbacks are delivered on the GL thread.
				choreographer = Choreographer.getInstance();
				viewportWidth = w;
				viewportHeight = h;

				// The old window surface is destroyed before a new one is created, so a resize
				// replaces the surface rather than adding a second one.
				EGLSurface currentSurface = eglSurface;
				if (currentSurface != null) {
					glThread.destroySurface(currentSurface);
				}
				eglSurface = glThread.createWindowSurface(holder);

				glDisable(GL_DEPTH_TEST);
			});

			// choreographer is set only inside the GL-thread task, so it may still be null here.
			// Removing before posting keeps at most one pending callback.
			if (choreographer != null) {
				choreographer.removeFrameCallback(Renderer.this);
				choreographer.postFrameCallback(Renderer.this);
			}
		}

		@Override
		public void surfaceRedrawNeeded(SurfaceHolder holder) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			glThread.runOnGlThread(() -> {
				glThread.destroySurface(eglSurface);
				eglSurface = null;
			});
		}

		/**
		 * Schedules a frame to be rendered sometime in the future.
		 */
		public void requestRender() {
			if (choreographer != null) {
				choreographer.removeFrameCallback(this);
				choreographer.postFrameCallback(this);
			}
		}

		@Override public void onFrame(GLFramebuffer frame) {
			// The pipeline may have left another surface current, so the window surface is made
			// current again. Framebuffer 0 targets that window.
			GLContextManager.getCurrent().makeCurrent(eglSurface);

			glBindFramebuffer(GL_FRAMEBUFFER, 0);
			// Channels are scaled from 0–255 to 0–1, e.g. red 0x33 = 51 gives 0.2. The
			// background's alpha is ignored and 1.0 is used.
			float red = Color.red(backgroundColor) / 255.0f;
			float green = Color.green(backgroundColor) / 255.0f;
			float blue = Color.blue(backgroundColor) / 255.0f;
			glClearColor(red, green, blue, 1.0f);
			glClear(GL_COLOR_BUFFER_BIT);
			GlException.checkGlError("OpenGL occurs error while clear surface view");
			// A null frame yields size 0 and only the cleared background is shown.
			imageWidth = frame == null ? 0 : frame.getWidth();
			imageHeight = frame == null ? 0 : frame.getHeight();

			// The last size is updated only while a listener is set, so a listener added later
			// still sees the first change.
			if (imageSizeChangeListener != null) {
				if (lastImageWidth != imageWidth || lastImageHeight != imageHeight) {
					imageSizeChangeListener.onImageSizeChanged();
					lastImageWidth = imageWidth;
					lastImageHeight = imageHeight;
				}
			}

			if (frame != null) {
				shaderProgram.uniforms.put("inputImageTexture", frame);

				// Both mappings take imageMatrix into account. cropToFit picks offsetCoords, and
				// otherwise fitCoords is used.
				if (cropToFit) {
					TextureUtils.offsetCoords(imageWidth, imageHeight, viewportWidth, viewportHeight, imageMatrix, textureCoords);
				} else {
					TextureUtils.fitCoords(imageWidth, imageHeight, viewportWidth, viewportHeight, imageMatrix, textureCoords);
				}
				shaderProgram.uniforms.put("position", new DirectFloatBuffer(textureCoords));

				glEnable(GL_BLEND);
				// Colour is blended as premultiplied alpha while destination alpha is kept
				// unchanged.
				glBlendFuncSeparate(GL_ONE, GL_ONE_MINUS_SRC_ALPHA, GL_ZERO, GL_ONE);
				shaderProgram.render(0, viewportWidth, viewportHeight, GL_TRIANGLE_STRIP, 4);
				glDisable(GL_BLEND);
				GlException.checkGlError("OpenGL occurs error while draw to surface view");
			}

			// Buffers are swapped even without a frame, so the cleared background becomes visible.
			glThread.swapBuffers();

			if (pipelineListener != null) {
				pipelineListener.onPipelineFinished();
			}
		}
	}

	public GLImageView(Context context) {
		super(context);
		glThread = GLContextManager.getInstance();
		pipeline = new FilterRunner(null, null, renderer);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		getHolder().addCallback(renderer);
	}

	public GLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		glThread = GLContextManager.getInstance();
		pipeline = new FilterRunner(null, null, renderer);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		getHolder().addCallback(renderer);
	}

	private void setFrameTime(String text) {
		if (frameTimeView != null) {
			frameTimeView.setText(text);
		}
	}

	public Bitmap captureBitmap() {
		// A one-element array lets the lambda store the bitmap. The returned value is whatever the
		// task has stored by the time runOnGlThread returns.
		final Bitmap[] captured = {null};
		glThread.runOnGlThread(() -> {
			GLContextManager.checkCurrent(pipeline.getGlContext());
			FrameSource source = pipeline.getSource();
			GLContextManager.checkCurrent(pipeline.getGlContext());
			FrameFilter filter = pipeline.getFilter();
			FrameToBitmapAdapter adapter = new FrameToBitmapAdapter(bitmap -> captured[0] = bitmap);
			// A separate runner with a FrameToBitmapAdapter consumer leaves the on-screen pipeline
			// and its consumer untouched.
			new FilterRunner(source, filter, adapter).run();
		});
		return captured[0];
	}

	public Bitmap captureBitmapFrom(FrameSource frameSource) {
		final Bitmap[] captured = {null};

		// setSource queues the source change on glThread.handler before the capture task is handed
		// to runOnGlThread.
		setSource(frameSource);

		glThread.runOnGlThread(() -> {
			GLContextManager.checkCurrent(pipeline.getGlContext());
			FrameSource source = pipeline.getSource();
			GLContextManager.checkCurrent(pipeline.getGlContext());
			FrameFilter filter = pipeline.getFilter();
			FrameToBitmapAdapter adapter = new FrameToBitmapAdapter(bitmap -> captured[0] = bitmap);
			new FilterRunner(source, filter, adapter).run();
		});
		return captured[0];
	}

	public void resetImageSize() {
		lastImageWidth = 0;
		lastImageHeight = 0;
	}

	public void requestRender() {
		renderer.requestRender();
	}

	public GLContextManager getGlContext() {
		return glThread;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public FilterRunner getPipeline() {
		return pipeline;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (frameTimeView != null) {
			// Assumes the view was created with an Activity context. An IllegalArgumentException
			// from removeView is printed and then ignored.
			Activity context = (Activity) getContext();
			frameTimeView.setOnClickListener(null);
			try {
				context.getWindowManager().removeView(frameTimeView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			frameTimeView = null;
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// The colour is assigned on the GL thread, where onFrame reads it.
		glThread.handler.post(() -> backgroundColor = color);
		renderer.requestRender();
	}

	public void setFilter(final FrameFilter filterComplex) {
		glThread.handler.post(() -> {
			// The filter is swapped on the GL thread, and the frame counters are reset with it.
			GLContextManager.checkCurrent(pipeline.getGlContext());
			pipeline.setFilter(filterComplex);
			renderer.lastFrameTime = 0;
			renderer.frameCount = 0;
		});
		renderer.requestRender();
	}

	public void setFilterDisabled(boolean disabled) {
		pipeline.setRunning(disabled);
		renderer.requestRender();
	}

	public void setImageMatrix(final Matrix matrix) {
		glThread.handler.post(() -> imageMatrix = matrix);
		renderer.requestRender();
	}

	public void setImageSizeChangeListener(ImageSizeListener imageSizeChangeListener) {
		this.imageSizeChangeListener = imageSizeChangeListener;
	}

	public void setPipelineListener(PipelineListener listener) {
		this.pipelineListener = listener;
	}

	public void setSource(final FrameSource source) {
		glThread.handler.post(() -> {
			pipeline.setSource(source);
			renderer.lastFrameTime = 0;
			renderer.frameCount = 0;
		});
		renderer.requestRender();
	}

	/**
	 * Called on the GL thread after each swapBuffers in onFrame.
	 */
	public interface PipelineListener {
		void onPipelineFinished();
	}

	/**
	 * Called on the GL thread from onFrame when the frame size differs from the last reported
	 * size.
	 */
	public interface ImageSizeListener {
		void onImageSizeChanged();
	}
}
