/*
 * Places an animated sticker layer on every detected face. For each face it asks the animator for
 * the current frame. It then averages the landmarks named by the layer's check points into an
 * anchor position. It scales the layer by comparing distances between landmark pairs on the live
 * face with the same pairs in FaceGeometry's points. The resulting quad may be turned back by the
 * face roll, is converted to clip space and is drawn with the shared program, at most once per
 * face.
 */
package app.bratanix.layer.render.impl;

import android.graphics.PointF;
import android.util.Log;

import app.face.Face;
import app.face.FaceResultHolder;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.gl.buffer.DirectFloatBuffer;
import app.filter.beauty.FaceGeometry;
import app.bratanix.layer.BrataNixAnimator;
import app.bratanix.layer.render.LayerRendererBase;
import sticker.layer.CheckPoint;
import sticker.layer.Layer;
import sticker.layer.StickerLayer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class FaceLayerRenderer extends LayerRendererBase {

    /**
     * Plain Euclidean distance, computed in double precision.
     */
    public final double distance(PointF from, PointF to) {
        double d = (double) from.x;
        double pow = Math.pow(d - ((double) to.x), 2.0d);
        return Math.sqrt(pow + Math.pow(((double) from.y) - ((double) to.y), 2.0d));
    }


    /**
     * Returns the live distance between the two pair centres divided by the stored distance; e.g.
     * stored 100 and live 150 give 1.5. A stored distance of zero returns 1.0 instead of dividing
     * by zero.
     */
    public final double getFaceScale(Pair<Integer, Integer> scalePointAIndex, Pair<Integer, Integer> scalePointBIndex, Face humanFaceInfos) {
        PointF getPairCenter = getPairCenter(scalePointAIndex);
        PointF getPairCenter2 = getPairCenter(scalePointBIndex);
        double distance = distance(getFaceCenterPoint(scalePointAIndex, humanFaceInfos), getFaceCenterPoint(scalePointBIndex, humanFaceInfos));
        double distance2 = distance(getPairCenter, getPairCenter2);
        return distance2 == 0.0d ? 1.0d : distance / distance2;
    }

    /**
     * Rotates a detected landmark around the anchor landmark by the face roll, converted from
     * degrees to radians. Either index outside 0..105 returns the origin without reading the face.
     */
    public final PointF getRotatedLandmark(int index, Face face, int anchorIndex) {
        PointF rotatedPoint = new PointF();
        if (index >= 106 || index < 0 || anchorIndex >= 106 || anchorIndex < 0) {
            return rotatedPoint;
        }
        PointF point = face.getPoint(index);
        PointF pivot = face.getPoint(anchorIndex);
        return rotatePoint(point, (face.getRoll() * 3.141592653589793d) / 180.0d, pivot);
    }

    /**
     * 2D rotation about pivot: a point at pivot plus (1, 0) turned by π/2 lands at about pivot
     * plus (0, 1).
     */
    public final PointF rotatePoint(PointF point, double angle, PointF pivot) {
        return new PointF((float) (Math.cos(angle) * (point.x - pivot.x) - Math.sin(angle) * (point.y - pivot.y) + pivot.x), (float) (Math.sin(angle) * (point.x - pivot.x) + Math.cos(angle) * (point.y - pivot.y) + pivot.y));
    }


    /**
     * Reads FaceGeometry.getFacePoints, not a detected face. Equal indices give that single point
     * and different indices give their midpoint. Indices are not range-checked, so one past the
     * array throws.
     */
    public final PointF getPairCenter(Pair<Integer, Integer> pair) {
        PointF pointF;
        if (((Number) pair.getFirst()).intValue() == ((Number) pair.getSecond()).intValue()) {
            pointF = new PointF(FaceGeometry.INSTANCE.getFacePoints()[((Number) pair.getFirst()).intValue() * 2], FaceGeometry.INSTANCE.getFacePoints()[(((Number) pair.getFirst()).intValue() * 2) + 1]);
        } else {
            PointF firstPoint = new PointF(FaceGeometry.INSTANCE.getFacePoints()[((Number) pair.getFirst()).intValue() * 2], FaceGeometry.INSTANCE.getFacePoints()[(((Number) pair.getFirst()).intValue() * 2) + 1]);
            PointF secondPoint = new PointF(FaceGeometry.INSTANCE.getFacePoints()[((Number) pair.getSecond()).intValue() * 2], FaceGeometry.INSTANCE.getFacePoints()[(((Number) pair.getSecond()).intValue() * 2) + 1]);
            pointF = new PointF((firstPoint.x + secondPoint.x) / 2.0f, (firstPoint.y + secondPoint.y) / 2.0f);
        }
        return pointF;
    }

    /**
     * Applies the same pair rule as getPairCenter but to the detected face's points, so
     * getFaceScale compares both sets with identical index pairs.
     */
    public final PointF getFaceCenterPoint(Pair<Integer, Integer> pair, Face humanFaceInfos) {
        Log.d("HumanFaceLayerLive", "getFaceCenterPoint: pairIndex:" + pair);
        PointF pointF;
        if (((Number) pair.getFirst()).intValue() == ((Number) pair.getSecond()).intValue()) {
            pointF = humanFaceInfos.getPoint(((Number) pair.getFirst()).intValue());
        } else {
            PointF firstPoint = humanFaceInfos.getPoint(((Number) pair.getFirst()).intValue());
            PointF secondPoint = humanFaceInfos.getPoint(((Number) pair.getSecond()).intValue());
            pointF = new PointF((firstPoint.x + secondPoint.x) / 2.0f, (firstPoint.y + secondPoint.y) / 2.0f);
        }
        return pointF;
    }

    @Override
    public void render(ShaderProgram shaderProgram, GLFramebuffer gLFramebuffer, FaceResultHolder faceResultHolder, BrataNixAnimator brataNixLayerImageHelper, Layer layer) {
        ShaderProgram program = shaderProgram;
        GLFramebuffer framebuffer = gLFramebuffer;
        FaceResultHolder humanAction = faceResultHolder;
        BrataNixAnimator brataNixLayerImageHelper2 = brataNixLayerImageHelper;
        Layer layerInfoModel = layer;
        // Taken once before the loop, so every face in this frame asks the animator about the same
        // instant.
        long currentTime = System.currentTimeMillis();
        for (int index = 0; index < humanAction.faces.size(); index++) {
            Face humanFace = humanAction.faces.get(index).copy();
            // The animator receives the face id and detection timestamp with the wall-clock time.
            // Only the first returned texture is drawn, and a null or empty list or a null first
            // entry skips this face.
            ArrayList<BitmapTexture> framesWithDuration = brataNixLayerImageHelper2.nextFrames(layerInfoModel, humanFace.getFaceId(), humanFace.getTimestamp(), currentTime);
            if (framesWithDuration != null && framesWithDuration.size() != 0) {
                BitmapTexture faceLayerTexture = framesWithDuration.get(0);
                if (faceLayerTexture != null) {
                    PointF landmarkCenterPoint = new PointF();
                    PointF facePointsCenterPoint = new PointF();
                    StickerLayer stickerLayer = (StickerLayer) layerInfoModel;
                    List<CheckPoint> leftPoints = stickerLayer.getLeftPoints();
                    List<CheckPoint> rightPoints = stickerLayer.getRightPoints();
                    // Both keyframe lists need at least two entries. Entries 0 and 1 are landmark
                    // index pairs whose centre distance gives the X scale (left list) and the Y
                    // scale (right list).
                    Pair scaleXPointAIndex = (Pair) stickerLayer.getLeftKeyframes().get(0);
                    Pair scaleXPointBIndex = (Pair) stickerLayer.getLeftKeyframes().get(1);
                    Pair scaleYPointAIndex = (Pair) stickerLayer.getRightKeyframes().get(0);
                    Pair scaleYPointBIndex = (Pair) stickerLayer.getRightKeyframes().get(1);

                    // Anchor x is the mean x of the rotated landmarks over leftPoints, paired with
                    // the mean of the check points' own x; e.g. landmarks at x 100 and 140 give
                    // 120.
                    if (leftPoints.size() > 0) {
                        int size = leftPoints.size();
                        for (int i = 0; i < size; i++) {
                            CheckPoint next = leftPoints.get(i);
                            PointF pointF = getRotatedLandmark(next.getIndex(), humanFace, stickerLayer.anchorPoint.getIndex());
                            landmarkCenterPoint.x += pointF.x;
                            facePointsCenterPoint.x += (float) next.x;
                        }
                        landmarkCenterPoint.x = landmarkCenterPoint.x / ((float) leftPoints.size());
                        facePointsCenterPoint.x = facePointsCenterPoint.x / ((float) leftPoints.size());
                    }

                    // y uses rightPoints and falls back to leftPoints when rightPoints is empty;
                    // with both empty, both centres stay at (0, 0).
                    if (rightPoints.size() > 0) {
                        int size = rightPoints.size();
                        for (int i = 0; i < size; i++) {
                            CheckPoint next2 = rightPoints.get(i);
                            PointF pointF2 = getRotatedLandmark(next2.getIndex(), humanFace, stickerLayer.anchorPoint.getIndex());
                            landmarkCenterPoint.y += pointF2.y;
                            facePointsCenterPoint.y += (float) next2.y;
                        }
                        landmarkCenterPoint.y = landmarkCenterPoint.y / ((float) rightPoints.size());
                        facePointsCenterPoint.y = facePointsCenterPoint.y / ((float) rightPoints.size());
                    } else if (leftPoints.size() > 0) {
                        int size = leftPoints.size();
                        for (int i = 0; i < size; i++) {
                            CheckPoint next3 = leftPoints.get(i);
                            PointF pointF3 = getRotatedLandmark(next3.getIndex(), humanFace, stickerLayer.anchorPoint.getIndex());
                            landmarkCenterPoint.y += pointF3.y;
                            facePointsCenterPoint.y += (float) next3.y;
                        }
                        landmarkCenterPoint.y = landmarkCenterPoint.y / ((float) leftPoints.size());
                        facePointsCenterPoint.y = facePointsCenterPoint.y / ((float) leftPoints.size());
                    }

                    double leftX;
                    double rightX;
                    double topY;
                    double bottomY;
                    // X and Y get separate scales only when the layer is locked and all three
                    // animation flags are set; otherwise the X pair scales both axes.
                    if (stickerLayer.layerInfo.locked && stickerLayer.isLoopAnimation() && stickerLayer.isHeadAnimation() && stickerLayer.isMirrorHorizontal()) {
                        double scaleX = getFaceScale(scaleXPointAIndex, scaleXPointBIndex, humanFace);
                        double scaleY = getFaceScale(scaleYPointAIndex, scaleYPointBIndex, humanFace);
                        Log.d("HumanFaceLayerLive", "drawFaceSticker: scaleXPointAIndex\uff1a:" + scaleXPointAIndex + "   scaleXPointBIndex:" + scaleXPointBIndex);
                        Log.d("HumanFaceLayerLive", "drawFaceSticker: scaleYPointAIndex\uff1a:" + scaleYPointAIndex + "   scaleYPointBIndex:" + scaleYPointBIndex);
                        Log.d("HumanFaceLayerLive", "drawFaceSticker: scaleXL:" + scaleX + "   scaleY:" + scaleY);
                        // The check-point centre is made to land on the landmark centre, and
                        // offsetX sets the width. E.g. landmark x 300, check x 50, scale ratio 0.5
                        // and face scale 2 give leftX = 300 − 0.5·50·2 = 250, and offsetX 200
                        // gives rightX = 250 + 0.5·200·2 = 450.
                        leftX = ((double) landmarkCenterPoint.x) - stickerLayer.getScaleRatio() * ((double) facePointsCenterPoint.x) * scaleX;
                        rightX = stickerLayer.getScaleRatio() * ((double) stickerLayer.layerInfo.offsetX) * scaleX + leftX;
                        topY = ((double) landmarkCenterPoint.y) - stickerLayer.getScaleRatio() * ((double) facePointsCenterPoint.y) * scaleY;
                        bottomY = stickerLayer.getScaleRatio() * ((double) stickerLayer.layerInfo.offsetY) * scaleY + topY;
                    } else {
                        double scaleA = getFaceScale(scaleXPointAIndex, scaleXPointBIndex, humanFace);
                        // Same layout as the branch above, with scaleA used on both axes.
                        leftX = ((double) landmarkCenterPoint.x) - stickerLayer.getScaleRatio() * ((double) facePointsCenterPoint.x) * scaleA;
                        rightX = stickerLayer.getScaleRatio() * ((double) stickerLayer.layerInfo.offsetX) * scaleA + leftX;
                        topY = ((double) landmarkCenterPoint.y) - stickerLayer.getScaleRatio() * ((double) facePointsCenterPoint.y) * scaleA;
                        bottomY = stickerLayer.getScaleRatio() * ((double) stickerLayer.layerInfo.offsetY) * scaleA + topY;
                    }
                    PointF topLeft = new PointF((float) leftX, (float) topY);
                    PointF topRight = new PointF((float) rightX, (float) topY);
                    PointF bottomLeft = new PointF((float) leftX, (float) bottomY);
                    PointF bottomRight = new PointF((float) rightX, (float) bottomY);

                    // Turn the corners back by the face roll around the anchor landmark.
                    if (stickerLayer.isLoopAnimation() && stickerLayer.isHeadAnimation() && stickerLayer.isMirrorHorizontal()) {
                        PointF anchorPoint = humanFace.getPoint(stickerLayer.anchorPoint.getIndex());
                        topLeft = rotatePoint(topLeft, (-humanFace.getRoll() * 3.141592653589793d) / 180.0d, anchorPoint);
                        topRight = rotatePoint(topRight, (-humanFace.getRoll() * 3.141592653589793d) / 180.0d, anchorPoint);
                        bottomLeft = rotatePoint(bottomLeft, (-humanFace.getRoll() * 3.141592653589793d) / 180.0d, anchorPoint);
                        bottomRight = rotatePoint(bottomRight, (-humanFace.getRoll() * 3.141592653589793d) / 180.0d, anchorPoint);
                    }

                    // Pixel positions become clip space by p / size · 2 − 1; e.g. x 270 on a
                    // 1080-wide framebuffer gives −0.5. y is not flipped, so pixel row 0 maps to
                    // −1.
                    float[] vertexBuffer = new float[] {(topLeft.x / framebuffer.getWidth() * 2.0f - 1.0f), (topLeft.y / framebuffer.getHeight() * 2.0f - 1.0f), (topRight.x / framebuffer.getWidth() * 2.0f - 1.0f), (topRight.y / framebuffer.getHeight() * 2.0f - 1.0f), (bottomLeft.x / framebuffer.getWidth() * 2.0f - 1.0f), (bottomLeft.y / framebuffer.getHeight() * 2.0f - 1.0f), (bottomRight.x / framebuffer.getWidth() * 2.0f - 1.0f), (bottomRight.y / framebuffer.getHeight() * 2.0f - 1.0f)};
                    // The program is shared by every layer, so these four uniforms are overwritten
                    // before each draw.
                    program.uniforms.put("inputImageTexture", faceLayerTexture);
                    program.uniforms.put("inputTextureCoordinate", new DirectFloatBuffer(getTextureCoords()));
                    program.uniforms.put("position", new DirectFloatBuffer(vertexBuffer));
                    float scale2 = stickerLayer.getScale();
                    // level comes from getScale, not from layerInfo.scale as in the foreground
                    // renderer.
                    program.uniforms.put("level", Float.valueOf(scale2));
                    program.draw(framebuffer, 5, 4);
                }
            }
        }
    }
}
