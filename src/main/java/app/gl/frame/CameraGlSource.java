package app.gl.frame;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.flurry.android.FlurryAgent;
import com.elmerio.photoeditor.PhotoApplication;
import com.elmerio.photoeditor.facedetect.ILFaceDetector;

import common.support.StringBuilderFactory;
import app.face.FaceResultHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import k.e.a.b.a1;
import k.e.a.b.b1;
import k.e.b.b3.c1;
import k.e.b.g1;
import k.e.b.g2;
import k.e.b.l1;
import k.e.b.m1;
import k.e.b.m2;
import k.e.b.u1;
import k.e.b.y1;
import k.t.w;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Draws camera frames from an external texture into framebuffers of the requested size, and runs
 * face tracking on the image held in the image field.
 */
public class CameraGlSource implements FrameSource, FaceDetectable {

  public g1 camera;
  public u1 analysis;
  public m2 preview;
  public y1 capture;
  public final int outputWidth;
  public final int outputHeight;
  public boolean backFacing;
  public final int width;
  public final int height;
  public SurfaceTexture surfaceTexture;
  public int textureId;
  public final ShaderSource pipeline;
  public GLContextManager renderContext;
  public final ShaderProgram shaderProgram;
  /**
   * Stays true until the first pass through detect that runs tracking, so the detector session is
   * ensured only once per instance.
   */
  public volatile boolean firstFrame = true;
  public FrameAnalyzer pipelineState = new FrameAnalyzer();
  public FrameAnalyzer.FrameListener streamCallback;
  public FaceResultHolder faceResult = new FaceResultHolder();
  public boolean frameAvailable = false;
  /**
   * Both buffers start at one byte and are reallocated only when the required length changes, so
   * frames of the same size reuse them.
   */
  public byte[] resultBuffer = new byte[1];
  public byte[] rowBuffer = new byte[1];
  public float alpha = 0.0f;
  public HandlerThread frameThread;
  public final SurfaceTexture.OnFrameAvailableListener callback;
  /**
   * True means the next updateTexImage failure will still be reported; only the first failure goes
   * to FlurryAgent.
   */
  public boolean errorReported = true;
  public g2 image;
  /**
   * detect reads image only while this is true, and clears it once tracking has run.
   */
  public volatile boolean imageReady = false;

  /**
   * Runs on the frame-refresh thread. It marks a frame as pending before forwarding it to the
   * caller's listener, if one was given.
   */
  public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = surfaceTexture -> {
    frameAvailable = true;
    SurfaceTexture.OnFrameAvailableListener listener = CameraGlSource.this.callback;
    if (listener != null)
      listener.onFrameAvailable(surfaceTexture);
  };

  public CameraGlSource(k.e.c.c cameraProvider, w lifecycleOwner, l1 cameraSelector, int captureOption, Size size, SurfaceTexture.OnFrameAvailableListener callback) {

    this.frameAvailable = false;
    this.preview = (new m2.c()).a_6(size).c();
    this.capture = (new y1.c()).a_6(size).c();
    this.capture.a(captureOption);
    u1.c analysisBuilder = new u1.c(c1.g());
    c1 analysisOptions = analysisBuilder.a;
    Integer optionValue = 0;
    analysisOptions.a(k.e.b.b3.n0.w, c1.y, optionValue);
    // Analysis runs at half the preview size in each dimension, e.g. 1280x720 gives 640x360.
    analysisBuilder.a_5(new Size(size.getWidth() / 2, size.getHeight() / 2));
    // Throws if the config carries both a target resolution and a target aspect ratio.
    if (analysisBuilder.a.a(k.e.b.b3.t0.e_3, (Object) null) != null && analysisBuilder.a.a(k.e.b.b3.t0.g_3, (Object) null) != null) {
      throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
    }
    this.analysis = new u1(analysisBuilder.a());
    cameraProvider.a();
    this.camera = m1.a(lifecycleOwner, cameraSelector, this.preview, this.capture, this.analysis);
    this.callback = callback;
    this.width = size.getWidth();
    this.height = size.getHeight();
    // This is a reference comparison, so it is true only for the selector instance l1.b.
    this.backFacing = cameraSelector == l1.b ? true : false;

    // Texture coordinates follow the rotation read from the bound camera. The mirror flag is 1
    // exactly when backFacing is true.
    this.pipeline =
            ShaderSource.Companion.fromRotation(((b1) ((a1) this.camera).h).a(0))
                    .withMirror((this.backFacing ? 1 : 0));

    this.shaderProgram = new ShaderProgram(
            R.raw.single_input_v,
            R.raw.external_texture_f);

    StringBuilderFactory.put(this.pipeline.getTextureCoords(), this.shaderProgram.uniforms, "inputTextureCoordinate");
    // The output keeps the requested size, with no swap for rotation.
    this.outputWidth = this.width;
    this.outputHeight = this.height;
    ILFaceDetector.instance.clearState();
  }


  /**
   * The first call sets up the texture on the calling GL context and remembers that context. Later
   * calls must come from the same context.
   */
  @Override
  public GLFramebuffer getFrame() {

    if (this.renderContext == null) {
      this.renderContext = GLContextManager.current();

      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      // The texture uses the external OES target because the SurfaceTexture fills it with camera
      // frames.
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

      textureId = textures[0];
      this.surfaceTexture = new SurfaceTexture(textureId);

      int sdk = Build.VERSION.SDK_INT;
      // Frame-available callbacks arrive on a dedicated thread, so they do not wait on the GL or
      // main loopers.
      frameThread = new HandlerThread("frame-refresh");
      frameThread.start();
      Handler handler = new Handler(frameThread.getLooper());
      this.surfaceTexture.setOnFrameAvailableListener(frameAvailableListener,
              handler);
      Handler mainHandler = new Handler(Looper.getMainLooper());
      // The surface provider is registered from the main looper. A NullPointerException raised
      // here is reported, with a fallback message, instead of being thrown.
      mainHandler.post(() -> {

        try {
          preview.a(request -> {
            Size resolution = request.a_4;

            // The buffer size comes from the request, so the texture matches the resolution the
            // camera picked.
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            Surface surface = new Surface(surfaceTexture);
            // SurfaceReleaser releases this Surface once the request's result callback runs.
            request.a(surface, k.k.f.a.b(PhotoApplication.Companion.getInstance().getBaseContext()), new SurfaceReleaser(surface));
          });
        } catch (NullPointerException e) {
          final String errorLocalizedMessage = e.getLocalizedMessage();
          FlurryAgent.onError("GLSourceCamera", errorLocalizedMessage != null ? errorLocalizedMessage : "No camera attached to use case", "");
        }
      });

    } else {
      GLContextManager.checkThread(this.renderContext);
    }
    // On early calls no surface may be attached yet. A failure is logged, and drawing continues
    // with whatever the texture currently holds.
    try {
      this.surfaceTexture.updateTexImage();
    } catch (RuntimeException e) {
      final String errorLocalizedMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "updateTexImage error";
      Log.d("xxxx", errorLocalizedMessage );

      if (errorReported) {
        FlurryAgent.onError("GLSourceCamera", errorLocalizedMessage, "");
        errorReported = false;
      }

    }
    GLFramebuffer.FrameOutput frame = GLContextManager.current().obtainFramebuffer(this.outputWidth, this.outputHeight);

    this.shaderProgram.draw(frame, 5, 4);
    return frame;
  }


  public static g2 getImage(CameraGlSource source) {
    return source.image;
  }

  /**
   * The analyzer is installed only once a renderContext exists. Until then, detect returns the
   * previous result, which is initially an empty holder.
   */
  @Override
  public FaceResultHolder detect() {

    if (this.streamCallback == null && analysis != null && renderContext != null) {
      this.streamCallback = new FrameAnalyzer.FrameListener() {
      };
      FrameAnalyzer analyzer = this.pipelineState;
      analyzer.listener = this.streamCallback;
      this.analysis.a(this.renderContext, analyzer);
    }


    if (imageReady) {
      // Packed size is crop area times bits per pixel / 8. For example, 640x360 YUV_420_888 at 12
      // bits gives 345600 bytes.
      final int len = this.image.getCropRect().width() * this.image.getCropRect().height()
              * ImageFormat.getBitsPerPixel(this.image.getFormat()) / 8;

      if (resultBuffer.length != len) {
        resultBuffer = new byte[len];
      }

      // Sized to plane 0's row stride. It holds one strided row read when pixelStride is above 1.
      final int rowLen = ((k.e.b.b1.a) this.image.getPlanes()[0]).c();

      if (rowBuffer.length != rowLen) {
        rowBuffer = new byte[rowLen];
      }

      g2 frameImage = this.image;
      byte[] resultData = resultBuffer;
      byte[] rowData = rowBuffer;
      // Packs the cropped Y, U and V planes one after another into resultData.
      if (frameImage.getFormat() == ImageFormat.YUV_420_888) {
        Rect cropRect = frameImage.getCropRect();
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();
        g2.a[] planes = frameImage.getPlanes();
        int planeCount = planes.length;
        int offset = 0;
        for (int planeIndex = 0; planeIndex < planeCount; planeIndex++) {
          if (planeIndex == 0) {
            offset = 0;
          } else if (planeIndex == 1) {
            // U follows Y at w*h and V follows at w*h*1.25. For 640x360 that is 230400 and 288000.
            offset = cropWidth * cropHeight;
          } else if (planeIndex == 2) {
            offset = (int) (cropWidth * cropHeight * 1.25);
          }
          k.e.b.b1.a plane = (k.e.b.b1.a) planes[planeIndex];
          ByteBuffer buffer = plane.a();
          int rowStride = plane.c();
          int pixelStride = plane.b();
          // Chroma planes are half size in both directions, so crop offsets and sizes are shifted
          // right by one.
          int shift = planeIndex == 0 ? 0 : 1;
          int planeWidth = cropWidth >> shift;
          int planeHeight = cropHeight >> shift;
          int rowStart = (cropRect.top >> shift) * rowStride;
          ((Buffer) buffer).position((cropRect.left >> shift) * pixelStride + rowStart);
          for (int row = 0; row < planeHeight; row++) {
            int readLength;
            if (pixelStride == 1) {
              buffer.get(resultData, offset, planeWidth);
              offset += planeWidth;
              readLength = planeWidth;
            } else {
              // Reads from the first sample to the last sample rather than a full stride, then
              // keeps every pixelStride-th byte.
              readLength = (planeWidth - 1) * pixelStride + 1;
              buffer.get(rowData, 0, readLength);
              for (int column = 0; column < planeWidth; column++) {
                resultData[offset] = rowData[column * pixelStride];
                offset++;
              }
            }
            // The row skip is left out after the last row, because the final row need not be
            // padded to the full stride. Moving past the buffer limit would throw.
            if (row < planeHeight - 1) {
              ((Buffer) buffer).position(buffer.position() + rowStride - readLength);
            }
          }
        }
      }

      if (resultBuffer != null) {
        if (firstFrame) {
          firstFrame = false;
          ILFaceDetector.instance.ensureSession();
        }

        this.faceResult = ILFaceDetector.instance.trackFaces(resultBuffer, this.image.getWidth(),
                this.image.getHeight(), this.outputWidth, this.outputHeight, this.image.k().c(),
                this.backFacing);
        imageReady = false;

      }
      // The image is closed and dropped after every consumed frame.
      this.image.close();
      this.image = null;
    }
    return this.faceResult;
  }

  /**
   * Cleanup depends on garbage collection. Texture deletion is posted to renderContext's GL
   * handler, because GL calls must run on that context's thread.
   */
  @Override
  public void finalize() throws Throwable {
    super.finalize();

    if (frameThread != null) {
      frameThread.quitSafely();
    }

    if (renderContext != null) {
      surfaceTexture.setOnFrameAvailableListener(null);
      final int tid = textureId;
      Runnable runnable = () -> {
        GLES20.glDeleteTextures(1, new int[]{tid}, 0);
      };
      renderContext.glHandler.post(runnable);
    }
  }

  /**
   * This interface has no methods. CallbackRunnable casts instances of it to a concrete type.
   */
  public interface FrameCallback {
  }
}
