/*
 * Runtime exception for OpenGL failures, plus checkGlError. That method drains the GL error queue,
 * passes each code to the context manager's log, and reports one combined GlException carrying the
 * caller's label and every hex code. Nothing is thrown here; errors go only to
 * GLContextManager.reportError.
 */
package app.gl.frame;

import android.opengl.GLES20;

import java.util.ArrayList;

public class GlException extends RuntimeException {
    public GlException(String message) {
        super(message);
    }

    public static void checkGlError(String param) {
        GLContextManager.getInstance();
        ArrayList<Integer> errList = new ArrayList<>();
        int count = 0;
        while (true) {
            int error = GLES20.glGetError();
            // The loop stops at 50 collected codes, so a context that keeps returning errors
            // cannot keep this loop running for ever.
            if (error == GLES20.GL_NO_ERROR || count >= 50) {
                break;
            }
            errList.add(error);
            count++;
        }
        if (!errList.isEmpty()) {
            if (errList.isEmpty()) {
                GLContextManager.notifyLog(0, param);
            } else {
                for (int i = 0; i < errList.size(); i++) {
                    GLContextManager.notifyLog(errList.get(i), param);
                }
            }

            // The message starts with the label and adds one "@0x" hex code per error, so label
            // "draw" with errors 0x500 and 0x502 gives "draw@0x500@0x502".
            StringBuilder logString = new StringBuilder(param);
            for (int i = 0; i < errList.size(); i++) {
                logString.append(String.format("@0x%x", errList.get(i)));
            }

            if (logString.length() > param.length()) {
                GLContextManager.reportError(new GlException(logString.toString()));
            }
        }
    }
}
