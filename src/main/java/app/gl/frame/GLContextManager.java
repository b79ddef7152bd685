package app.gl.frame;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import app.gl.buffer.Vec4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The app's one GL thread with its EGL14 context (a 1x1 pbuffer when no window surface is
 * current), its pool of framebuffers and its cache of linked programs.
 */
public final class GLContextManager implements java.util.concurrent.Executor {
    private static final String TAG = "GLContextManager";
    private static volatile GLContextManager instance;

    public final HandlerThread thread;
    public final Handler handler;
    public final Handler glHandler;

    /** Work handed to the context, such as camera frame analysis, runs on its GL thread. */
    @Override
    public void execute(Runnable command) {
        glHandler.post(command);
    }

    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface pbufferSurface;
    public EGLSurface currentSurface;

    private final List<GLFramebuffer.GLFramebufferImpl> freeFramebuffers = new ArrayList<>();
    private final List<GLFramebuffer.GLFramebufferImpl> usedFramebuffers = new ArrayList<>();
    private final Map<String, Integer> programs = new HashMap<>();
    private int textureUnitCount;
    private int maxTextureSize;

    private GLContextManager() {
        thread = new HandlerThread("GLThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        glHandler = handler;
        runOnGlThread(this::initEgl);
    }

    public static GLContextManager getInstance() {
        if (instance == null) {
            synchronized (GLContextManager.class) {
                if (instance == null) {
                    instance = new GLContextManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context of the calling thread; only the GL thread has one.
     */
    public static GLContextManager current() {
        GLContextManager manager = getInstance();
        checkThread(manager);
        return manager;
    }

    public static GLContextManager getCurrent() {
        return current();
    }

    public static void checkCurrent(GLContextManager context) {
        if (current() != context) {
            throw new IllegalStateException("Wrong GL context");
        }
    }

    public static void checkThread(GLContextManager context) {
        if (Looper.myLooper() != context.thread.getLooper()) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }

    public static void notifyLog(int code, String message) {
        Log.e(TAG, "GL error " + code + ": " + message);
    }

    public static void reportError(Throwable error) {
        Log.e(TAG, "GL failure", error);
    }

    private void initEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        config = configs[0];
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        pbufferSurface = EGL14.eglCreatePbufferSurface(display, config,
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        makeCurrent(pbufferSurface);
        int[] value = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, value, 0);
        textureUnitCount = value[0];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, value, 0);
        maxTextureSize = value[0];
    }

    /**
     * Runs the task on the GL thread and returns once it has run.
     */
    public void runOnGlThread(Runnable task) {
        if (Looper.myLooper() == thread.getLooper()) {
            task.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EGLSurface createWindowSurface(SurfaceHolder holder) {
        return EGL14.eglCreateWindowSurface(display, config, holder.getSurface(), new int[]{EGL14.EGL_NONE}, 0);
    }

    public void destroySurface(EGLSurface surface) {
        if (surface == null) {
            return;
        }
        if (surface == currentSurface) {
            makeCurrent(pbufferSurface);
        }
        EGL14.eglDestroySurface(display, surface);
    }

    public void makeCurrent(EGLSurface surface) {
        EGLSurface target = surface == null ? pbufferSurface : surface;
        EGL14.eglMakeCurrent(display, target, target, context);
        currentSurface = target;
    }

    public void swapBuffers() {
        EGL14.eglSwapBuffers(display, currentSurface);
    }

    public GLFramebuffer.GLFramebufferImpl obtainFramebuffer(int width, int height) {
        checkThread(this);
        GLFramebuffer.GLFramebufferImpl framebuffer = null;
        for (Iterator<GLFramebuffer.GLFramebufferImpl> it = freeFramebuffers.iterator(); it.hasNext(); ) {
            GLFramebuffer.GLFramebufferImpl free = it.next();
            if (free.width == width && free.height == height) {
                it.remove();
                framebuffer = free;
                break;
            }
        }
        if (framebuffer == null) {
            framebuffer = new GLFramebuffer.GLFramebufferImpl(this, width, height);
        }
        framebuffer.references = 1;
        usedFramebuffers.add(framebuffer);
        return framebuffer;
    }

    /**
     * A framebuffer cleared to the color (Vec4 getters give red, green, blue, alpha as ShaderProgram does).
     */
    public GLFramebuffer.GLFramebufferImpl obtainCleared(int width, int height, Vec4 color) {
        GLFramebuffer.GLFramebufferImpl framebuffer = obtainFramebuffer(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        GLES20.glClearColor(color.getY(), color.getZ(), color.getW(), color.getX());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return framebuffer;
    }

    void release(GLFramebuffer.GLFramebufferImpl framebuffer) {
        if (usedFramebuffers.remove(framebuffer)) {
            freeFramebuffers.add(framebuffer);
        }
    }

    /**
     * Takes the framebuffer out of the pool for good: recycleAll no longer returns it.
     */
    void detach(GLFramebuffer.GLFramebufferImpl framebuffer) {
        usedFramebuffers.remove(framebuffer);
        framebuffer.recyclable = false;
    }

    /**
     * Ends a frame: every framebuffer still out goes back to the pool.
     */
    public void recycleAll() {
        freeFramebuffers.addAll(usedFramebuffers);
        usedFramebuffers.clear();
    }

    public int linkProgram(int vertexResourceId, int fragmentResourceId) {
        String key = vertexResourceId + ":" + fragmentResourceId;
        Integer program = programs.get(key);
        if (program == null) {
            program = ShaderProgram.loadProgram(vertexResourceId, fragmentResourceId);
            programs.put(key, program);
        }
        return program;
    }

    public int getProgram(String vertexSource, String fragmentSource) {
        String key = vertexSource + "\u0000" + fragmentSource;
        Integer program = programs.get(key);
        if (program == null) {
            program = ShaderProgram.linkProgram(vertexSource, fragmentSource);
            programs.put(key, program);
        }
        return program;
    }

    public int getTextureUnitCount() {
        return textureUnitCount;
    }

    public int getMaxTextureSize() {
        return maxTextureSize;
    }
}
