/*
 * Shared base for the zone renderers: it supplies the texture coordinates they draw with and reads
 * landmark positions from FaceGeometry's point arrays.
 */
package app.bratanix.layer.render;

import android.graphics.PointF;

import app.filter.beauty.FaceGeometry;

public abstract class LayerRendererBase implements LayerRenderer {

    /**
     * Ordered (0,0), (1,0), (0,1), (1,1) to pair by position with the renderers' top-left,
     * top-right, bottom-left, bottom-right vertices.
     */
    public final float[] textureCoords = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * 根据特征点索引取特征点坐标（0~144），越界时返回原点
     */
    public final PointF getLandmarkPoint(int index) {
        PointF pointF = new PointF();
        // Index 106 onward restarts at the front of getRegionBounds; e.g. index 110 reads elements
        // 8 and 9.
        if (index >= 0 && 105 >= index) {
            pointF.x = FaceGeometry.INSTANCE.getFacePoints()[index * 2];
            pointF.y = FaceGeometry.INSTANCE.getFacePoints()[(index * 2) + 1];
        } else if (106 <= index && 144 >= index) {
            pointF.x = FaceGeometry.INSTANCE.getRegionBounds()[(index - 106) * 2];
            pointF.y = FaceGeometry.INSTANCE.getRegionBounds()[((index - 106) * 2) + 1];
        }
        return pointF;
    }

    public final float[] getTextureCoords() {
        return this.textureCoords;
    }
}
