/*
 * Mutable pair of an index and a FloatBuffer, starting at 0 and null.
 */
package app.gl.buffer;

import java.nio.FloatBuffer;

public final class BufferSlot {
    public int index;
    public FloatBuffer buffer;

    public BufferSlot() {
    }
}
