package app.lucky.engine;

/**
 * + CoordinateMapper maps the flat coordinates into a bent coordinates.
 */
public final class CoordinateMapper {

    public final int width;

    public final int height;

    public CoordinateMapper(int width, int height){
        this.width = width;
        this.height = height;
    }

    /**
     * Maps a flat point into the bent lanes and returns the scale at that point.
     */
    public final float mapCoords(float[] inCoord, float[] outCoord){
        float prog = inCoord[1] / (float) height;
        // z runs from 0 at the top to 1 at the bottom, and the upper part is squeezed; prog 0.5
        // gives z of about 0.367.
        float z = 0.46659365f * prog + 0.5334064f * prog * (prog);
        // Scale runs from 0.426 at the top to 1.4 at the bottom; x is scaled about the horizontal
        // center.
        float scale = 0.426f + 0.974f * z;
        outCoord[0] = (inCoord[0] - (width/ (2f))) * scale + (width / (2f));
        outCoord[1] = height * z;
        return scale;
    }

}
