/*
 * Binds a CameraX preview, still capture and image analysis to a lifecycle, then serves the
 * preview as GL frames and the analysis frames as face-tracking input. The first getFrame call
 * creates an external texture and SurfaceTexture and hands that surface to the preview on the main
 * thread. Each getFrame then latches the newest camera image and draws it with the rotation and
 * mirror coordinates built in the constructor. detect attaches the analyzer only after getFrame
 * has set renderContext, which serves as the analyzer's executor, and while imageReady is set it
 * packs the pending ImageProxy into a planar YUV buffer for the tracker. finalize posts the
 * texture's release back to the render context.
 */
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

import app.face.FaceResultHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import photoeditor.collage.maker.photo.editor.R;

public class CameraGlSource implements FrameSource, FaceDetectable {

  public Camera camera;
  public ImageAnalysis analysis;
  public Preview preview;
  public ImageCapture capture;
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
   * Cleared on the first tracked frame so the detector session is opened only once.
   */
  public volatile boolean firstFrame = true;
  public FrameAnalyzer pipelineState = new FrameAnalyzer();
  public FrameAnalyzer.FrameListener streamCallback;
  public FaceResultHolder faceResult = new FaceResultHolder();
  public boolean frameAvailable = false;
  /**
   * Both scratch buffers start at one byte, are reallocated whenever a frame needs a different
   * size, and are otherwise reused across frames.
   */
  public byte[] resultBuffer = new byte[1];
  public byte[] rowBuffer = new byte[1];
  public float alpha = 0.0f;
  public HandlerThread frameThread;
  public final SurfaceTexture.OnFrameAvailableListener callback;
  /**
   * True until the first updateTexImage failure is reported to Flurry; later failures are only
   * logged.
   */
  public boolean errorReported = true;
  public ImageProxy image;
  /**
   * While true, detect expects image to hold a frame; detect clears the flag and closes the image.
   */
  public volatile boolean imageReady = false;

  /**
   * Runs on the frame-refresh thread: it records that a frame arrived and forwards the event to
   * the listener given to the constructor, if there is one.
   */
  public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = surfaceTexture -> {
    frameAvailable = true;
    SurfaceTexture.OnFrameAvailableListener listener = CameraGlSource.this.callback;
    if (listener != null)
      listener.onFrameAvailable(surfaceTexture);
  };

  public CameraGlSource(ProcessCameraProvider cameraProvider, LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, int captureOption, Size size, SurfaceTexture.OnFrameAvailableListener callback) {

    this.frameAvailable = false;
    this.preview = (new Preview.Builder()).setTargetResolution(size).build();
    this.capture = (new ImageCapture.Builder()).setTargetResolution(size).build();
    this.capture.setFlashMode(captureOption);
    ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
    analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
    // Analysis runs at half the requested size, so a 1280x720 request analyses 640x360 frames
    // while preview and capture target the full size.
    analysisBuilder.setTargetResolution(new Size(size.getWidth() / 2, size.getHeight() / 2));
    this.analysis = analysisBuilder.build();
    // Clearing earlier bindings first leaves this source's three use cases as the only ones bound
    // to the provider.
    cameraProvider.unbindAll();
    this.camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, this.preview, this.capture, this.analysis);
    this.callback = callback;
    this.width = size.getWidth();
    this.height = size.getHeight();
    // This is a reference comparison, so it is true only for the selector instance DEFAULT_BACK_CAMERA.
    this.backFacing = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA ? true : false;

    this.pipeline =
            ShaderSource.Companion.fromRotation(this.camera.getCameraInfo().getSensorRotationDegrees())
                    .withMirror((this.backFacing ? 1 : 0));

    this.shaderProgram = new ShaderProgram(
            R.raw.single_input_v,
            R.raw.external_texture_f);

    this.shaderProgram.uniforms.put("inputTextureCoordinate", this.pipeline.getTextureCoords());
    // Unlike the bitmap source, the output keeps the requested width and height whatever the
    // sensor rotation.
    this.outputWidth = this.width;
    this.outputHeight = this.height;
    // Resets the detector so tracking starts without earlier state.
    ILFaceDetector.INSTANCE.clearState();
  }


  @Override
  public GLFramebuffer getFrame() {

    // The first call sets up GL objects on the thread whose context is current; renderContext also
    // marks that setup has run, and later calls only check they are on that same context.
    if (this.renderContext == null) {
      this.renderContext = GLContextManager.current();

      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

      textureId = textures[0];
      this.surfaceTexture = new SurfaceTexture(textureId);

      int sdk = Build.VERSION.SDK_INT;
      // Frame-available callbacks are delivered on this dedicated handler thread, which finalize
      // later quits.
      frameThread = new HandlerThread("frame-refresh");
      frameThread.start();
      Handler handler = new Handler(frameThread.getLooper());
      this.surfaceTexture.setOnFrameAvailableListener(frameAvailableListener,
              handler);
      Handler mainHandler = new Handler(Looper.getMainLooper());
      // The surface provider is installed from the main looper; a NullPointerException there is
      // reported to Flurry, with a fallback message when it has none.
      mainHandler.post(() -> {

        try {
          preview.setSurfaceProvider(request -> {
            Size resolution = request.getResolution();

            // The SurfaceTexture buffer is sized to the resolution CameraX asks for, and the
            // Surface wrapping it is released by SurfaceReleaser once CameraX reports the
            // request's result.
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            Surface surface = new Surface(surfaceTexture);
            request.provideSurface(surface, ContextCompat.getMainExecutor(PhotoApplication.Companion.getInstance().getBaseContext()), new SurfaceReleaser(surface));
          });
        } catch (NullPointerException e) {
          final String errorLocalizedMessage = e.getLocalizedMessage();
          FlurryAgent.onError("GLSourceCamera", errorLocalizedMessage != null ? errorLocalizedMessage : "No camera attached to use case", "");
        }
      });

    } else {
      GLContextManager.checkThread(this.renderContext);
    }
    try {
      // Latches the newest camera image into the external texture; if this throws, the failure is
      // logged and drawing still goes ahead.
      this.surfaceTexture.updateTexImage();
    } catch (RuntimeException e) {
      final String errorLocalizedMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "updateTexImage error";
      Log.d("xxxx", errorLocalizedMessage );

      if (errorReported) {
        FlurryAgent.onError("GLSourceCamera", errorLocalizedMessage, "");
        errorReported = false;
      }

    }
    // Each call takes a fresh framebuffer of the output size from the current context and draws
    // into it.
    GLFramebuffer.FrameOutput frame = GLContextManager.current().obtainFramebuffer(this.outputWidth, this.outputHeight);

    this.shaderProgram.draw(frame, 5, 4);
    return frame;
  }


  /**
   * Returns the pending analysis frame, or null once detect has consumed and closed it.
   */
  public static ImageProxy getImage(CameraGlSource source) {
    return source.image;
  }

  @Override
  public FaceResultHolder detect() {

    // The analyzer is attached once, and only after getFrame has set renderContext, which is
    // passed as the analysis executor; until then detect just returns the last result.
    if (this.streamCallback == null && analysis != null && renderContext != null) {
      this.streamCallback = new Listener(this);
      FrameAnalyzer analyzer = this.pipelineState;
      analyzer.listener = this.streamCallback;
      this.analysis.setAnalyzer(this.renderContext, analyzer);
    }


    if (imageReady) {
      // Byte size of the cropped image from the format's bits per pixel; YUV_420_888 has 12, so a
      // 640x480 crop needs 460800 bytes.
      final int len = this.image.getCropRect().width() * this.image.getCropRect().height()
              * ImageFormat.getBitsPerPixel(this.image.getFormat()) / 8;

      if (resultBuffer.length != len) {
        resultBuffer = new byte[len];
      }

      final int rowLen = this.image.getPlanes()[0].getRowStride();

      if (rowBuffer.length != rowLen) {
        rowBuffer = new byte[rowLen];
      }

      ImageProxy frameImage = this.image;
      byte[] resultData = resultBuffer;
      byte[] rowData = rowBuffer;
      // Packs the cropped Y, U and V planes one after another into resultData.
      if (frameImage.getFormat() == ImageFormat.YUV_420_888) {
        Rect cropRect = frameImage.getCropRect();
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();
        ImageProxy.PlaneProxy[] planes = frameImage.getPlanes();
        int planeCount = planes.length;
        int offset = 0;
        // For a 640x480 crop, Y fills bytes 0 to 307199, the 320x240 U samples start at 307200 and
        // the V samples at 384000.
        for (int planeIndex = 0; planeIndex < planeCount; planeIndex++) {
          if (planeIndex == 0) {
            offset = 0;
          } else if (planeIndex == 1) {
            offset = cropWidth * cropHeight;
          } else if (planeIndex == 2) {
            offset = (int) (cropWidth * cropHeight * 1.25);
          }
          ImageProxy.PlaneProxy plane = planes[planeIndex];
          ByteBuffer buffer = plane.getBuffer();
          int rowStride = plane.getRowStride();
          int pixelStride = plane.getPixelStride();
          // Chroma planes are subsampled by two in each direction, so their width, height and crop
          // origin are halved.
          int shift = planeIndex == 0 ? 0 : 1;
          int planeWidth = cropWidth >> shift;
          int planeHeight = cropHeight >> shift;
          int rowStart = (cropRect.top >> shift) * rowStride;
          ((Buffer) buffer).position((cropRect.left >> shift) * pixelStride + rowStart);
          for (int row = 0; row < planeHeight; row++) {
            int readLength;
            // Packed rows copy in one bulk read; interleaved rows read only up to the last needed
            // sample, (planeWidth - 1) * pixelStride + 1 bytes, which is 639 for 320 samples at
            // stride 2, and keep every pixelStride-th byte.
            if (pixelStride == 1) {
              buffer.get(resultData, offset, planeWidth);
              offset += planeWidth;
              readLength = planeWidth;
            } else {
              readLength = (planeWidth - 1) * pixelStride + 1;
              buffer.get(rowData, 0, readLength);
              for (int column = 0; column < planeWidth; column++) {
                resultData[offset] = rowData[column * pixelStride];
                offset++;
              }
            }
            // Skips the row padding to reach the next row's start, but not after the last row,
            // where that position could lie beyond the buffer's limit and make position throw.
            if (row < planeHeight - 1) {
              ((Buffer) buffer).position(buffer.position() + rowStride - readLength);
            }
          }
        }
      }

      if (resultBuffer != null) {
        // The detector session is opened before the first track call only.
        if (firstFrame) {
          firstFrame = false;
          ILFaceDetector.INSTANCE.ensureSession();
        }

        // Tracking gets the image size, the output size, the frame's rotation and backFacing, and
        // its result is what detect returns until the next frame is tracked.
        this.faceResult = ILFaceDetector.INSTANCE.trackFaces(resultBuffer, this.image.getWidth(),
                this.image.getHeight(), this.outputWidth, this.outputHeight, this.image.getImageInfo().getRotationDegrees(),
                this.backFacing);
        imageReady = false;

      }
      // Closing the ImageProxy lets CameraX deliver the next analysis frame, and clearing image
      // keeps the closed frame from being read again.
      this.image.close();
      this.image = null;
    }
    // Without a pending frame, the previous tracking result is returned unchanged.
    return this.faceResult;
  }

  @Override
  public void finalize() throws Throwable {
    super.finalize();

    if (frameThread != null) {
      frameThread.quitSafely();
    }

    // GL cleanup runs only if getFrame set up the texture; the listener is detached here, while
    // the release and texture delete are posted to renderContext.glHandler instead of running on
    // the finalizer thread.
    if (renderContext != null) {
      surfaceTexture.setOnFrameAvailableListener(null);
      final int tid = textureId;
      final SurfaceTexture texture = surfaceTexture;
      Runnable runnable = () -> {
        texture.release();
        GLES20.glDeleteTextures(1, new int[]{tid}, 0);
      };
      renderContext.glHandler.post(runnable);
    }
  }

  /**
   * Marker type with no methods; CallbackRunnable casts it to the fragment's implementation to
   * call onResult.
   */
  public interface FrameCallback {
  }

  /** Hands the analyzer's frames to the source that installed it. */
  public static final class Listener implements FrameAnalyzer.FrameListener {
    public final CameraGlSource owner;

    public Listener(CameraGlSource owner) {
      this.owner = owner;
    }
  }
}
