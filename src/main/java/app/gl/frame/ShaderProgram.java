/*
 * Wraps one GLSL program and a map of named parameters that render() uploads before drawing. The
 * program is compiled and linked lazily on the first getProgramHandle() call, either from raw
 * resource ids or from source strings, and is tied to the GL context current at that moment.
 * render() walks the map and picks the GL call from each value's type: scalars and vectors become
 * uniforms, float buffers become 2-component vertex attributes, and textures or framebuffers are
 * bound to texture units counted from 1. It then draws into the target framebuffer. Every instance
 * starts with a full-screen quad and the shared texture coordinates already in the map.
 */
package app.gl.frame;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.gl.buffer.BufferHolder;
import app.gl.buffer.BufferSlot;
import app.gl.buffer.DirectFloatBuffer;
import app.gl.buffer.Vec3;
import app.gl.buffer.Vec4;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShaderProgram {
    /**
     * Maps a shader variable name to its value. The value's runtime type decides how render()
     * uploads it, and a type not handled there makes render() throw.
     */
    public Map<String, Object> uniforms = new ConcurrentHashMap<>();
    public int vertexResourceId;
    public int fragmentResourceId;
    public String vertexSource;
    public String fragmentSource;
    /**
     * Chooses which pair of fields getProgramHandle() links: the resource ids when true, the
     * source strings when false.
     */
    public boolean fromResources;

    /**
     * Zero means the program is not linked yet; a handle, once set, is tied to the context named
     * by contextKey.
     */
    public int programHandle = 0;
    public String contextKey;

    public ShaderProgram(int vertexResourceId, int fragmentResourceId) {
        this.vertexResourceId = vertexResourceId;
        this.fragmentResourceId = fragmentResourceId;
        this.fromResources = true;

        // Both constructors pre-fill "position" and "inputTextureCoordinate", so a shader using
        // those attribute names draws a full-screen quad with no extra setup.
        initAttributes();
    }

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
        this.fromResources = false;

        initAttributes();
    }

    /**
     * Loads both sources through ShaderSourceLoader, which caches them by resource id, then
     * compiles and links them.
     */
    public static int loadProgram(int vertexResourceId, int fragmentResourceId) {
        String vertexSource = ShaderSourceLoader.INSTANCE.loadShaderSource(vertexResourceId);
        String fragmentSource = ShaderSourceLoader.INSTANCE.loadShaderSource(fragmentResourceId);
        return linkProgram(vertexSource, fragmentSource);
    }

    /**
     * On a compile failure the shader object is deleted before throwing, so the exception carries
     * the info log and no shader handle is left behind.
     */
    public static int compileShader(final String shaderCode, final int type) {
        int[] result = new int[1];
        int hShader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(hShader, shaderCode);
        GLES20.glCompileShader(hShader);
        GLES20.glGetShaderiv(hShader, GLES20.GL_COMPILE_STATUS, result, 0);
        if (result[0] == GLES20.GL_FALSE) {
            String log = GLES20.glGetShaderInfoLog(hShader);
            GLES20.glDeleteShader(hShader);
            throw new RuntimeException("Compilation Error: " + log);
        }
        return hShader;
    }

    /**
     * Shaders are deleted after linking, whether or not it succeeds. While attached, they stay alive until the
     * program itself is deleted.
     */
    public static int linkProgram(final String vertexCode, final String fragmentCode) {
        int vShader = compileShader(vertexCode, GLES20.GL_VERTEX_SHADER);
        int fShader;
        try {
            fShader = compileShader(fragmentCode, GLES20.GL_FRAGMENT_SHADER);
        } catch (RuntimeException e) {
            // If the fragment shader fails to compile, the vertex shader that already compiled is
            // deleted before the error is rethrown.
            GLES20.glDeleteShader(vShader);
            throw e;
        }
        int hProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(hProgram, vShader);
        GLES20.glAttachShader(hProgram, fShader);
        GLES20.glLinkProgram(hProgram);
        int[] linkInfo = new int[1];
        GLES20.glGetProgramiv(hProgram, GLES20.GL_LINK_STATUS, linkInfo, 0);
        // On a link failure the program and both shaders are deleted, and the program log is added
        // to the exception message.
        if (linkInfo[0] <= 0) {
            String log = GLES20.glGetProgramInfoLog(hProgram);
            GLES20.glDeleteProgram(hProgram);
            GLES20.glDeleteShader(vShader);
            GLES20.glDeleteShader(fShader);
            throw new RuntimeException("Link program failed" + log);
        }
        GLES20.glDeleteShader(vShader);
        GLES20.glDeleteShader(fShader);

        return hProgram;
    }

    public final int getUniformLocation(String param) {
        return GLES20.glGetUniformLocation(getProgramHandle(), param);
    }

    public final void initAttributes() {
        uniforms.put("position", new DirectFloatBuffer(FULL_QUAD_VERTICES));
        uniforms.put("inputTextureCoordinate", new DirectFloatBuffer(ShaderSource.textureCoords.getCoordinates()));
    }

    public final void bindTexture(int location, int target, int textureId) {
        // location is a texture unit index, so it must be below the unit count the context
        // reports.
        if (location >= GLContextManager.getInstance().getTextureUnitCount()) {
            throw new RuntimeException("Texture数量超限");
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + location);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Tell the texture uniform sampler to use this texture in the shader
        // by binding to texture unit.
        GLES20.glUniform1i(target, location);
        // Unit 0 is made active again so later texture calls outside this method do not change the
        // unit just bound.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public final void render(int targetFBO, int viewportWidth, int viewportheight, int drawType, int numVertices) {
        GLES20.glUseProgram(getProgramHandle());
        GlException.checkGlError("OpenGL occurs error while using program");

        // Texture inputs take units 1, 2, 3 in map iteration order, leaving unit 0 free. With two
        // inputs, the first goes to unit 1 and the second to unit 2.
        int textureId = 1;
        List<GLFramebuffer> fbs = new ArrayList<>();
        List<DirectFloatBuffer> arrays = new ArrayList<>();
        for (Map.Entry<String, Object> entry : uniforms.entrySet()) {
            String param = entry.getKey();
            Object value = entry.getValue();
            // The wrapped float array then matches the DirectFloatBuffer branch below and is
            // uploaded as a 2-component vertex attribute.
            if (value instanceof float[]) {
                // A plain float array is a vertex attribute too; its buffer is held until the draw.
                value = new DirectFloatBuffer((float[]) value);
                arrays.add((DirectFloatBuffer) value);
            }
            if (value instanceof Integer) {
                GLES20.glUniform1i(getUniformLocation(param), ((Integer) value).intValue());
            } else if (value instanceof Float) {
                GLES20.glUniform1f(getUniformLocation(param), ((Float) value).floatValue());
            } else if (value instanceof PointF) {
                GLES20.glUniform2f(getUniformLocation(param), ((PointF) value).x, ((PointF) value).y);
            } else if (value instanceof Vec3) {
                GLES20.glUniform3f(getUniformLocation(param), ((Vec3) value).x, ((Vec3) value).y, ((Vec3) value).z);
            } else if (value instanceof Vec4) {
                GLES20.glUniform4f(getUniformLocation(param), ((Vec4) value).getY(), ((Vec4) value).getZ(), ((Vec4) value).getW(), ((Vec4) value).getX());
            } else if (value instanceof BufferSlot) {
                FloatBuffer buffer = ((BufferSlot) value).buffer;
                int index = ((BufferSlot) value).index;
                // The slot's index is passed as the element count of the float array uniform.
                GLES20.glUniform1fv(getUniformLocation(param), index, buffer);
            } else if (value instanceof BufferHolder) {
                // A BufferHolder is uploaded as one 3x3 matrix, with no transpose.
                GLES20.glUniformMatrix3fv(getUniformLocation(param), 1, false, ((BufferHolder) value).buffer);
            } else if (value instanceof DirectFloatBuffer) {
                int slot = GLES20.glGetAttribLocation(getProgramHandle(), param);
                // A name the program does not declare as an attribute is skipped, and the error
                // check for this parameter is skipped with it.
                if (slot < 0) {
                    continue;
                }
                GLES20.glEnableVertexAttribArray(slot);
                // Each vertex reads two floats from the client-side buffer with no stride, so
                // FULL_QUAD_VERTICES gives four vertices.
                GLES20.glVertexAttribPointer(slot, 2, GLES20.GL_FLOAT, false, 0, ((DirectFloatBuffer) value).buffer);
            } else if (value instanceof BitmapTexture) {
                // A BitmapTexture is rendered to get a texture id each time the program draws.
                bindTexture(textureId, getUniformLocation(param), ((BitmapTexture) value).render().getTextureId());
                textureId++;
            } else if (value instanceof GLFramebuffer) {
                bindTexture(textureId, getUniformLocation(param), ((GLFramebuffer) value).getTextureId());
                fbs.add((GLFramebuffer) value);
                textureId++;
            } else {
                throw new RuntimeException("Unsupported parameter type");
            }

            GlException.checkGlError("OpenGL occurs error while uploading parameter:" + param);
        }

        for (GLFramebuffer fb : fbs) {
            fb.recycle();
        }

        // Binding the target framebuffer and setting its viewport only after all parameters are
        // uploaded means the draw goes to targetFBO. The earlier bindings were made on the
        // program, not on the framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFBO);
        GLES20.glViewport(0, 0, viewportWidth, viewportheight);
        GLES20.glDrawArrays(drawType, 0, numVertices);
        arrays.clear();
        GlException.checkGlError("OpenGL occurs error while drawing");

        GLES20.glFlush();
    }

    /**
     * The viewport covers the whole target framebuffer, using its own width and height.
     */
    public void draw(GLFramebuffer targetFramebuffer, int type, int vertices) {
        render(targetFramebuffer.getFramebufferId(), targetFramebuffer.getWidth(), targetFramebuffer.getHeight(), type, vertices);
    }

    /**
     * The program is linked on first use in whatever context is current, and the context manager's
     * toString() is recorded as that context's key.
     */
    public final int getProgramHandle() {
        if (programHandle == 0) {
            if (fromResources) {
                programHandle = GLContextManager.getInstance().linkProgram(vertexResourceId, fragmentResourceId);
            } else {
                programHandle = GLContextManager.getInstance().getProgram(vertexSource, fragmentSource);
            }
            contextKey = GLContextManager.getInstance().toString();
        }

        // A later call from a context with a different key throws, because GL program handles are
        // only valid in the context that created them.
        if (!contextKey.equals(GLContextManager.getInstance().toString())) {
            throw new RuntimeException("Wrong context");
        }

        if (programHandle == 0) {
            throw new RuntimeException("Invalid program");
        }

        return programHandle;
    }


    /**
     * Four clip-space corners in triangle-strip order, (-1,-1), (1,-1), (-1,1), (1,1). Drawn as a
     * 4-vertex strip they make two triangles that cover the whole viewport.
     */
    public static final float FULL_QUAD_VERTICES[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

}
