/*
 * Builds one sticker layer from a LayerInfo and the sticker file's path, and serves its frames and
 * face-tracking settings. The constructor resolves the frame files, computes a scale ratio from
 * two face points and picks keyframe index pairs. Frames are decoded into BitmapTextures only when
 * getFrame first asks for them. frameBitmaps holds one slot per expected frame, while framePaths
 * holds only the files found, checked as PNG first and JPG second. Face coordinates come from the
 * shared FaceGeometry arrays, so the ratio reflects the face data at construction time.
 */
package sticker.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import app.crashreport.LogBuffer;
import app.gl.frame.BitmapTexture;
import app.filter.beauty.FaceGeometry;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sticker layer whose frames are loaded lazily as {@link BitmapTexture}s.
 */
public final class StickerLayer implements Layer {
    /**
     * Holds one slot per frameCount, filled with null in the constructor and replaced by a texture
     * the first time that index is requested.
     */
    public final List<BitmapTexture> frameBitmaps;
    /**
     * Only existing files are added, in frame order, so this list can be shorter than frameCount
     * when files are missing.
     */
    public final List<String> framePaths;

    public final CheckPoint anchorPoint;
    public final List<CheckPoint> leftPoints;
    public final List<CheckPoint> rightPoints;
    /**
     * The distance between the two live face points named by the scale points, divided by the
     * distance between the scale points' own coordinates; it is 1.0 when the latter is zero.
     */
    public final double aspectRatio;
    public final double fixedScale;

    /**
     * Not final, unlike the fields around it; holds either the layer's own pairs or the defaults.
     */
    public List<Pair<Integer, Integer>> leftKeyframes;
    public List<Pair<Integer, Integer>> rightKeyframes;
    public final LayerInfo layerInfo;
    public final String stickerFilePath;

    public StickerLayer(LayerInfo layerInfo, String stickerFilePath) {
        this.layerInfo = layerInfo;
        this.stickerFilePath = stickerFilePath;
        // The frame base path is the sticker file's folder plus layoutName; for example,
        // "/s/cat/config.json" with layoutName "ear" gives "/s/cat/ear".
        StringBuilder stringBuilder = new StringBuilder();
        String basePath = getParentFilePath(this.stickerFilePath);
        stringBuilder.append(basePath);
        stringBuilder.append(File.separator);
        stringBuilder.append(this.layerInfo.layoutName);
        basePath = stringBuilder.toString();
        this.frameBitmaps = new ArrayList<>();
        this.framePaths = new ArrayList<>();
        // Throws IndexOutOfBoundsException unless the layer has at least one anchor point and two
        // scale points.
        this.anchorPoint = (CheckPoint) this.layerInfo.anchorPoints.get(0);
        this.leftPoints = this.layerInfo.leftCheckPoints;
        this.rightPoints = this.layerInfo.rightCheckPoints;
        CheckPoint p1 = (CheckPoint) this.layerInfo.scalePoints.get(0);
        CheckPoint p2 = (CheckPoint) this.layerInfo.scalePoints.get(1);
        // getIndex throws for a negative index, and an index outside 0..114 maps to (0,0).
        PointF pf1 = getPointAt(p1.getIndex());
        PointF pf2 = getPointAt(p2.getIndex());
        double d3 = Math.pow((double) pf1.x - pf2.x, 2.0D);
        double d2 = Math.pow((double) pf1.y - pf2.y, 2.0D);
        double auto_ratio = Math.sqrt(d3 + d2);
        d3 = Math.pow((p1.x - p2.x), 2.0D);
        d2 = Math.pow((p1.y - p2.y), 2.0D);
        d2 = Math.sqrt(d2 + d3);
        // Avoids dividing by zero when both scale points share coordinates; for example, face
        // points 200 apart and scale points 100 apart give 2.0.
        if (d2 == 0.0D) {
            d2 = 1.0D;
        } else {
            d2 = auto_ratio / d2;
        }
        this.aspectRatio = d2;
        // These defaults are used unless the upper or lower lip list has exactly two indices.
        List leftDefaultKeyframes = CollectionsKt.listOf(
            new Pair[] {new Pair(Integer.valueOf(74), Integer.valueOf(74)), new Pair(Integer.valueOf(77), Integer.valueOf(77))});

        this.leftKeyframes =
            mergeKeyframes(leftDefaultKeyframes, new List[] {this.layerInfo.upperLipIndices, this.layerInfo.lowerLipIndices});
        // These defaults are used unless either brow list has exactly two indices.
        List rightDefaultKeyframes = CollectionsKt.listOf(
            new Pair[] {new Pair(Integer.valueOf(0), Integer.valueOf(32)), new Pair(Integer.valueOf(16), Integer.valueOf(16))});
        this.rightKeyframes =
            mergeKeyframes(rightDefaultKeyframes, new List[] {this.layerInfo.leftBrowIndices, this.layerInfo.rightBrowIndices});
        this.fixedScale = this.layerInfo.fixedRatio;
        // Returns the last path segment with its leading separator, such as "/ear", so frame paths
        // become "/s/cat/ear/ear_000.png".
        String fileName = getFileName(basePath);
        this.frameBitmaps.clear();
        int size = this.layerInfo.frameCount;
        for (int i = 0; i < size; i++) {
            // The placeholder keeps frameBitmaps indexed by frame number even when the file below
            // is missing.
            this.frameBitmaps.add(null);
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = fileName;
            arrayOfObject[1] = Integer.valueOf(i);
            // Frame numbers are zero-padded to at least three digits, so frame 7 becomes "_007"
            // and frame 1234 stays "_1234".
            String frameFileBaseName = String.format("%s_%03d", Arrays.copyOf(arrayOfObject, arrayOfObject.length));
            Intrinsics.checkNotNullExpressionValue(frameFileBaseName, "java.lang.String.format(format, *args)");
            stringBuilder = new StringBuilder();
            stringBuilder.append(basePath);
            stringBuilder.append(frameFileBaseName);
            stringBuilder.append(".png");
            String pngFilePath = stringBuilder.toString();
            // PNG wins when both extensions exist, and only the JPG path is logged when neither
            // exists.
            if (new java.io.File(pngFilePath).exists()) {
                this.framePaths.add(pngFilePath);
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(basePath);
                stringBuilder.append(frameFileBaseName);
                stringBuilder.append(".jpg");
                String jpgFilePath = stringBuilder.toString();
                if (new java.io.File(jpgFilePath).exists()) {
                    this.framePaths.add(jpgFilePath);
                } else {
                    LogBuffer logBuffer = LogBuffer.instance;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("layout name: ");
                    stringBuilder.append(this.layerInfo.layoutName);
                    stringBuilder.append("   frame count: ");
                    stringBuilder.append(this.layerInfo.frameCount);
                    stringBuilder.append("  no path:");
                    stringBuilder.append(jpgFilePath);
                    logBuffer.pushMsg(stringBuilder.toString());
                }
            }
        }
    }

    /**
     * The fixed ratio when positive, otherwise the ratio computed from the scale points.
     */
    public double getScaleRatio() {
        double d = this.fixedScale;
        if (d > 0) {
            return d;
        }
        return this.aspectRatio;
    }

    // Maps a check point index to coordinates from FaceGeometry's point arrays.
    public final PointF getPointAt(int index) {
        PointF pointF = new PointF();
        // Indices 0 to 105 read x and y pairs from the face point array; for example, index 3
        // reads elements 6 and 7.
        if (index >= 0 && 105 >= index) {
            pointF.x = FaceGeometry.INSTANCE.getFacePoints()[index * 2];
            pointF.y = FaceGeometry.INSTANCE.getFacePoints()[index * 2 + 1];
        } else if (106 <= index && 114 >= index) {
            pointF.x = FaceGeometry.INSTANCE.getRegionBounds()[(index - 106) * 2];
            pointF.y = FaceGeometry.INSTANCE.getRegionBounds()[(index - 106) * 2 + 1];
        }
        return pointF;
    }

    /**
     * Keeps the separator, so "/s/cat/ear" gives "/ear"; an empty path or one with no separator is
     * returned unchanged.
     */
    private String getFileName(String path) {
        if (path.length() > 0) {
            String str = File.separator;
            Intrinsics.checkNotNullExpressionValue(str, "File.separator");
            int index = path.lastIndexOf(str);
            if (index > -1 && index < path.length()) {
                path = path.substring(index, path.length());
                Intrinsics.checkNotNullExpressionValue(path, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
        }
        return path;
    }

    /**
     * Cuts at the last '/', so "/s/cat/config.json" gives "/s/cat"; with no '/' the path is
     * returned whole.
     */
    private String getParentFilePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (path.length() > 0) {
            int index = path.lastIndexOf('/');
            if (index > -1 && index < path.length()) {
                path = path.substring(0, index);
                Intrinsics.checkNotNullExpressionValue(path, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
        }
        return path;
    }

    /**
     * Builds a pair from each list holding exactly two indices; returns the defaults when there is none.
     */
    public final List<Pair<Integer, Integer>> mergeKeyframes(List<Pair<Integer, Integer>> defaultValue, List<Integer>... mergeList) {
        List list = new ArrayList();
        for (List<Integer> integerList : mergeList) {
            if (integerList.size() == 2) {
                list.add(new Pair(integerList.get(0), integerList.get(1)));
            }
        }
        // For example, lists [10, 20] and [] give [(10, 20)] and the defaults are dropped, while
        // lists [1, 2, 3] and [] give the defaults.
        if (list.size() == 0) {
            return defaultValue;
        }
        return list;
    }

    public float getScale() {
        return this.layerInfo.scale;
    }

    /**
     * Returns null for an out-of-range index; otherwise it decodes the frame on first request and
     * caches the texture in its slot.
     */
    public BitmapTexture getFrame(int index) {
        if (index >= 0 && index < this.frameBitmaps.size()) {
            BitmapTexture bitmapTexture = this.frameBitmaps.get(index);
            // Logs the counts when fewer paths were found than this index needs.
            if (index >= this.framePaths.size()) {
                LogBuffer logBuffer = LogBuffer.instance;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("layout name: ");
                stringBuilder.append(this.layerInfo.layoutName);
                stringBuilder.append("   frame count: ");
                stringBuilder.append(this.layerInfo.frameCount);
                stringBuilder.append("  index:");
                stringBuilder.append(index);
                stringBuilder.append("   imagePathSize:");
                stringBuilder.append(this.framePaths.size());
                logBuffer.pushMsg(stringBuilder.toString());
            }
            // Decoding happens once per index, and later calls return the cached texture.
            if (bitmapTexture == null) {
                Bitmap bitmap = BitmapFactory.decodeFile(this.framePaths.get(index));
                bitmapTexture = BitmapTexture.wrap(bitmap);
                this.frameBitmaps.set(index, bitmapTexture);
            }
            return bitmapTexture;
        }
        return null;
    }

    public List<CheckPoint> getLeftPoints() {
        return this.leftPoints;
    }

    public List<CheckPoint> getRightPoints() {
        return this.rightPoints;
    }

    public List<Pair<Integer, Integer>> getLeftKeyframes() {
        return this.leftKeyframes;
    }

    public List<Pair<Integer, Integer>> getRightKeyframes() {
        return this.rightKeyframes;
    }

    /**
     * Compares the label text exactly, so an unknown or null string gives NONE.
     */
    public HeadMotion getHeadAction() {
        String headAction = this.layerInfo.headAction;
        if (Intrinsics.areEqual(headAction, HeadMotion.NONE.label)) {
            return HeadMotion.NONE;
        }
        if (Intrinsics.areEqual(headAction, HeadMotion.BLINK.label)) {
            return HeadMotion.BLINK;
        }
        if (Intrinsics.areEqual(headAction, HeadMotion.OPEN_MOUTH.label)) {
            return HeadMotion.OPEN_MOUTH;
        }
        if (Intrinsics.areEqual(headAction, HeadMotion.SHAKE_HEAD.label)) {
            return HeadMotion.SHAKE_HEAD;
        }
        if (Intrinsics.areEqual(headAction, HeadMotion.NODE_HEAD.label)) {
            return HeadMotion.NODE_HEAD;
        }
        if (Intrinsics.areEqual(headAction, HeadMotion.BROW_JUMP.label)) {
            return HeadMotion.BROW_JUMP;
        }
        return HeadMotion.NONE;
    }

    /**
     * True only when at least one file was found and the number found equals frameCount, so a
     * layer with frameCount 0 reports false.
     */
    public boolean hasAllFrames() {
        boolean bool;
        if (this.framePaths.size() > 0 && this.framePaths.size() == this.layerInfo.frameCount) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public boolean isLoopAnimation() {
        return this.layerInfo.loopAnimation;
    }

    public boolean isHeadAnimation() {
        return this.layerInfo.hasHeadAnimation;
    }

    public boolean isMirrorHorizontal() {
        return this.layerInfo.mirrorHorizontal;
    }
}
