// Stand-in for the GPU's limits under Robolectric: its GLES20 fake (ShadowGLES20) leaves glGetIntegerv
// unanswered, so GL_MAX_TEXTURE_SIZE reads 0 and the frame and fit editors divide by it. This shadow
// (registered in robolectric.properties in place of ShadowGLES20) keeps that fake's answers and gives the
// two limits the GL core and filters ask for the values of a common phone GPU.
package app.gl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20Limits {
    private static int framebufferCount = 0;
    private static int textureCount = 0;
    private static int shaderCount = 0;
    private static int programCount = 0;

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_MAX_TEXTURE_SIZE) {
            params[offset] = 4096;
        } else if (pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS) {
            params[offset] = 16;
        }
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        for (int i = 0; i < n; i++) {
            framebuffers[offset + i] = ++framebufferCount;
        }
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            textures[offset + i] = ++textureCount;
        }
    }

    @Implementation
    protected static int glCreateShader(int type) {
        if (type != GLES20.GL_VERTEX_SHADER && type != GLES20.GL_FRAGMENT_SHADER) {
            return GLES20.GL_INVALID_ENUM;
        }
        return ++shaderCount;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++programCount;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        if (pname == GLES20.GL_COMPILE_STATUS) {
            params[0] = GLES20.GL_TRUE;
        }
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        if (pname == GLES20.GL_LINK_STATUS) {
            params[0] = GLES20.GL_TRUE;
        }
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }
}
