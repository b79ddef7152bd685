/*
 * Plain mutable holder for one sticker layer's settings, read by StickerLayer. Every list starts
 * empty, the layout name starts empty and the head action starts as "none".
 */
package sticker.layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of one sticker layer.
 */
public final class LayerInfo {
    /**
     * A list of exactly two indices becomes one keyframe pair in StickerLayer, and a list of any
     * other size is skipped.
     */
    public List<Integer> upperLipIndices;
    public List<Integer> lowerLipIndices;
    public List<Integer> leftBrowIndices;
    public List<Integer> rightBrowIndices;

    public List<CheckPoint> leftCheckPoints;
    public List<CheckPoint> rightCheckPoints;

    /**
     * StickerLayer reads the first anchor point and the first two scale points, so these lists
     * need at least one and two entries.
     */
    public List<CheckPoint> anchorPoints;
    public List<CheckPoint> scalePoints;
    /**
     * Names both the folder that holds the frames and the prefix of each frame file.
     */
    public String layoutName = "";
    public int frameCount;
    public int frameIndex;
    public boolean loopAnimation;
    public String headAction = "none";

    /**
     * A positive value overrides the scale ratio computed from the scale points.
     */
    public double fixedRatio;
    public boolean hasHeadAnimation;
    public float scale;
    public int anchorType;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public boolean flipHorizontal;
    public int opacity;
    public boolean mirrorHorizontal;
    public boolean locked;
    /** An AnchorSource value, read from the layer's "fillType". */
    public int anchorSource;
    /** A StickerZone value, read from the layer's "layerType". */
    public int zone;

    {
        upperLipIndices = new ArrayList<>();
        lowerLipIndices = new ArrayList<>();
        leftBrowIndices = new ArrayList<>();
        rightBrowIndices = new ArrayList<>();

        leftCheckPoints = new ArrayList<>();
        rightCheckPoints = new ArrayList<>();

        anchorPoints = new ArrayList<>();
        scalePoints = new ArrayList<>();

        // result unused
        new ArrayList<>();
    }
}
