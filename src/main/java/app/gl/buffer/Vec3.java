/*
 * Immutable float triple whose x, y and z are fixed at construction.
 */
package app.gl.buffer;

public final class Vec3 {
    public final float x;
    public final float y;
    public final float z;

    public Vec3(final float x, final float y, final float z) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
