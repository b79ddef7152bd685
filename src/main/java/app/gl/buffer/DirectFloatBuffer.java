/*
 * Copies a float array into a new direct, native-order FloatBuffer that reads from its first
 * element.
 */
package app.gl.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class DirectFloatBuffer {
    public final FloatBuffer buffer;

    public DirectFloatBuffer(float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Four bytes per float, so a 6-element array allocates 24 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(buffer, "ByteBuffer.allocateDirec\u2026eOrder()).asFloatBuffer()");
        this.buffer = buffer;
        this.buffer.clear();
        // Moving position back to 0 after put lets readers see the whole array instead of starting
        // at its end.
        this.buffer.put(array).position(0);
    }
}
