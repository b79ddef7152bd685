package app.cutout.edit;

/**
 * Marker type; callers cast it to CutoutResultListener before reporting.
 */
public interface CutoutListener {

}
