/*
 * Draws one foreground sticker layer per frame and never reads the face result passed in. The
 * animator is asked for frames under a key made from the layer's hash code. The first texture is
 * placed in a rectangle chosen by the layer's anchor source: a full-width strip at the top or the
 * bottom, or a box placed from FaceGeometry landmarks on a 750 by 1334 grid stretched to the
 * framebuffer. The rectangle is then converted to clip space and drawn with the shared program.
 */
package app.bratanix.layer.render.impl;

import android.graphics.PointF;

import app.gl.buffer.DirectFloatBuffer;
import android.graphics.RectF;
import android.util.Log;

import app.face.FaceResultHolder;
import app.gl.frame.BitmapTexture;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.bratanix.layer.BrataNixAnimator;
import app.bratanix.layer.render.LayerRendererBase;
import sticker.layer.AnchorSource;
import sticker.layer.CheckPoint;
import sticker.layer.Layer;
import sticker.layer.StickerLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ForegroundLayerRenderer extends LayerRendererBase {
    @Override
    public void render(ShaderProgram shaderProgram, GLFramebuffer gLFramebuffer, FaceResultHolder humanFaceActionResult, BrataNixAnimator brataNixLayerImageHelper, Layer layer) {
        ShaderProgram program = shaderProgram;
        GLFramebuffer framebuffer = gLFramebuffer;
        BrataNixAnimator brataNixLayerImageHelper2 = brataNixLayerImageHelper;
        // The key is the layer's hash code with a zero start time, so the animator gets the same
        // key for this layer on every frame, whatever faces are present.
        ArrayList<BitmapTexture> framesWithDuration = brataNixLayerImageHelper2.nextFramesByKey(layer, String.valueOf(layer.hashCode()), 0L, System.currentTimeMillis());
        if (framesWithDuration != null && framesWithDuration.size() != 0) {
            BitmapTexture layerTexture = framesWithDuration.get(0);
            if (layerTexture != null) {
                StickerLayer stickerLayer = (StickerLayer) layer;
                // Map the stored anchor value to its source; anything unknown anchors to points.
                int anchorValue = stickerLayer.layerInfo.anchorSource;
                AnchorSource anchorSource = AnchorSource.FROM_BOTTOM;
                if (anchorValue != anchorSource.value) {
                    anchorSource = AnchorSource.FROM_TOP;
                    if (anchorValue != anchorSource.value) {
                        anchorSource = AnchorSource.FROM_POINT;
                    }
                }
                RectF rectF = new RectF();
                
                switch (anchorSource) {
                    case FROM_TOP:
                        // Full-width strip at the top whose height keeps the texture's aspect:
                        // height = texH / texW · frameW; e.g. a 750×300 texture on a 1080-wide
                        // frame gives 432.
                        RectF region = new RectF();
                        region.left = 0.0f;
                        region.top = 0.0f;
                        float topTextureWidth = (float) layerTexture.getWidth();
                        // region.left is 0 here, so stripBottom is just the scaled height.
                        float stripBottom = region.left + ((((float) layerTexture.getHeight()) / topTextureWidth) * ((float) framebuffer.getWidth()));
                        region.right = ((float) framebuffer.getWidth()) + region.left;
                        region.bottom = stripBottom;
                        rectF = region;
                        break;
                    case FROM_BOTTOM:
                        RectF region2 = new RectF();
                        float bottomTextureWidth = (float) layerTexture.getWidth();
                        // Uses the same height rule, measured up from the bottom edge; left keeps
                        // RectF's default 0, so this strip also spans the full width.
                        float stripTop = ((float) framebuffer.getHeight()) - ((((float) layerTexture.getHeight()) / bottomTextureWidth) * ((float) framebuffer.getWidth()));
                        region2.top = stripTop;
                        region2.right = ((float) framebuffer.getWidth()) + region2.left;
                        region2.bottom = (float) framebuffer.getHeight();
                        rectF = region2;
                        break;
                    default:
                        // FROM_POINT and any unmapped anchor value land here; landmarks come from
                        // getLandmarkPoint, which reads FaceGeometry and applies no roll.
                        ForegroundLayerRenderer foregroundLayerRenderer = this;
                        RectF region3 = new RectF();
                        PointF faceBoundsLeftPoint = new PointF();
                        PointF humanKeyPointsCenterPoint = new PointF();
                        List<CheckPoint> leftPoints = stickerLayer.leftPoints;
                        List<CheckPoint> rightPoints = stickerLayer.rightPoints;
                        // Anchor x is the mean landmark x over leftPoints, paired with the mean of
                        // the check points' own x.
                        if (leftPoints.size() > 0) {
                            Iterator leftIterator = leftPoints.iterator();
                            while (leftIterator.hasNext()) {
                                CheckPoint next = (CheckPoint) leftIterator.next();
                                PointF pointF = foregroundLayerRenderer.getLandmarkPoint(next.getIndex());
                                faceBoundsLeftPoint.x += pointF.x;
                                humanKeyPointsCenterPoint.x += ((float) next.x);
                            }
                            faceBoundsLeftPoint.x /= (float) leftPoints.size();
                            humanKeyPointsCenterPoint.x /= (float) leftPoints.size();
                        }

                        // y prefers rightPoints and falls back to leftPoints; with both empty,
                        // both centres remain 0.
                        if (rightPoints.size() > 0) {
                            Iterator rightIterator = rightPoints.iterator();
                            while (rightIterator.hasNext()) {
                                CheckPoint next2 = (CheckPoint) rightIterator.next();
                                PointF pointF2 = foregroundLayerRenderer.getLandmarkPoint(next2.getIndex());
                                faceBoundsLeftPoint.y += pointF2.y;
                                humanKeyPointsCenterPoint.y += ((float) next2.y);
                            }
                            faceBoundsLeftPoint.y /= (float) rightPoints.size();
                            humanKeyPointsCenterPoint.y /= (float) rightPoints.size();
                        } else if (leftPoints.size() > 0) {
                            Iterator leftIterator2 = leftPoints.iterator();
                            while (leftIterator2.hasNext()) {
                                CheckPoint next3 = (CheckPoint) leftIterator2.next();
                                PointF pointF3 = foregroundLayerRenderer.getLandmarkPoint(next3.getIndex());
                                faceBoundsLeftPoint.y += pointF3.y;
                                humanKeyPointsCenterPoint.y += ((float) next3.y);
                            }
                            faceBoundsLeftPoint.y /= (float) leftPoints.size();
                            humanKeyPointsCenterPoint.y /= (float) leftPoints.size();
                        }
                        // Layout values are stretched per axis from a 750 by 1334 grid to the
                        // framebuffer; e.g. a 1080×1920 frame gives factors 1.44 and about 1.439.
                        float screenScalePhoneX = ((float) framebuffer.getWidth()) / 750.0f;
                        float screenScalePhoneY = ((float) framebuffer.getHeight()) / 1334.0f;
                        // Same placement as the face renderer but without a face scale; e.g.
                        // landmark x 300, check x 50 and ratio 0.5 give (300 − 25) · 1.44 = 396,
                        // and offsetX 200 adds 200 · 0.5 · 1.44 = 144 of width.
                        float left = (faceBoundsLeftPoint.x - (humanKeyPointsCenterPoint.x * ((float) stickerLayer.getScaleRatio()))) * screenScalePhoneX;
                        region3.left = left;

                        float width = ((float) stickerLayer.layerInfo.offsetX) * ((float) stickerLayer.getScaleRatio()) * screenScalePhoneX;
                        region3.right = left + width;
                        float top = (faceBoundsLeftPoint.y - (humanKeyPointsCenterPoint.y * ((float) stickerLayer.getScaleRatio()))) * screenScalePhoneY;
                        region3.top = top;
                        float height = ((float) stickerLayer.layerInfo.offsetY) * ((float) stickerLayer.getScaleRatio()) * screenScalePhoneY;
                        region3.bottom = top + height;

                        rectF = region3;
                        break;
                }
                // Corners follow the top-left, top-right, bottom-left, bottom-right order of
                // textureCoords, then become clip space by p / size · 2 − 1 with no y flip.
                PointF ltVertex = new PointF(rectF.left, rectF.top);
                PointF rtVertex = new PointF(rectF.right, rectF.top);
                PointF lbVertex = new PointF(rectF.left, rectF.bottom);
                PointF rbVertex = new PointF(rectF.right, rectF.bottom);
                float[] vertexBuffer = new float[8];
                vertexBuffer[0] = (ltVertex.x / framebuffer.getWidth() * 2.0f - 1.0f);
                vertexBuffer[1] = (ltVertex.y / framebuffer.getHeight() * 2.0f - 1.0f);
                vertexBuffer[2] = (rtVertex.x / framebuffer.getWidth() * 2.0f - 1.0f);
                vertexBuffer[3] = (rtVertex.y / framebuffer.getHeight() * 2.0f - 1.0f);
                vertexBuffer[4] = (lbVertex.x / framebuffer.getWidth() * 2.0f - 1.0f);
                vertexBuffer[5] = (lbVertex.y / framebuffer.getHeight() * 2.0f - 1.0f);
                vertexBuffer[6] = (rbVertex.x / framebuffer.getWidth() * 2.0f - 1.0f);
                vertexBuffer[7] = (rbVertex.y / framebuffer.getHeight() * 2.0f - 1.0f);
                Log.d("ForegroundLayer", "processStickerLayer: framebuffer:w:" + framebuffer.getWidth() + "  h:" + framebuffer.getHeight());
                Log.d("ForegroundLayer", "processStickerLayer: layer:w:" + layerTexture.getWidth() + "  h:" + layerTexture.getHeight());
                // The texture is rendered to a framebuffer, and that framebuffer, not the
                // BitmapTexture itself, is bound as inputImageTexture.
                GLFramebuffer bitmapTexture = layerTexture.render();
                program.uniforms.put("inputImageTexture", bitmapTexture);
                program.uniforms.put("inputTextureCoordinate", new DirectFloatBuffer(this.textureCoords));
                program.uniforms.put("position", new DirectFloatBuffer(vertexBuffer));
                // level here is layerInfo.scale; as in the face renderer, the shared program's
                // uniforms are overwritten before each draw.
                float scale = stickerLayer.layerInfo.scale;
                program.uniforms.put("level", Float.valueOf(scale));
                program.draw(framebuffer, 5, 4);
            }
        }
    }
}
