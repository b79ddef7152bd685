/*
 * Mutable holder for one FloatBuffer reference, null until assigned.
 */
package app.gl.buffer;

import java.nio.FloatBuffer;

public final class BufferHolder {
    public FloatBuffer buffer;

    public BufferHolder() {
    }
}
