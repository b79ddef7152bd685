package app.gl.frame;

/**
 * Texture coordinates for the full quad of ShaderProgram (bottom-left, bottom-right, top-left,
 * top-right), turned by a rotation in degrees and flipped by a mirror mode.
 */
public final class ShaderSource {
    public static final int MIRROR_NONE = 0;
    public static final int MIRROR_HORIZONTAL = 1;
    public static final int MIRROR_VERTICAL = 2;

    private static final float[] ROTATION_0 = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] ROTATION_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    private static final float[] ROTATION_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    private static final float[] ROTATION_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public static final ShaderSource textureCoords = new ShaderSource(0, MIRROR_NONE);
    public static final ShaderSource DEFAULT = textureCoords;
    public static final ShaderSource COORDINATES = textureCoords;
    public static final Companion Companion = new Companion();

    public final int rotation;
    public final int mirror;

    public ShaderSource(int rotation, int mirror) {
        this.rotation = rotation;
        this.mirror = mirror;
    }

    public ShaderSource forRotation(int degrees) {
        return new ShaderSource(degrees, mirror);
    }

    public ShaderSource withMirror(int mirror) {
        return new ShaderSource(rotation, mirror);
    }

    /**
     * The same rotation with the given mirror mode.
     */
    public ShaderSource select(int mirror) {
        return withMirror(mirror);
    }

    public float[] getCoordinates() {
        float[] base;
        switch (((rotation % 360) + 360) % 360) {
            case 90:
                base = ROTATION_90;
                break;
            case 180:
                base = ROTATION_180;
                break;
            case 270:
                base = ROTATION_270;
                break;
            default:
                base = ROTATION_0;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (mirror == MIRROR_HORIZONTAL) {
                coords[i] = 1f - coords[i];
            } else if (mirror == MIRROR_VERTICAL) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }

    public float[] getTextureCoords() {
        return getCoordinates();
    }

    public float[] toArray() {
        return getCoordinates();
    }

    public static final class Companion {
        public ShaderSource fromRotation(int degrees) {
            return textureCoords.forRotation(degrees);
        }
    }
}
