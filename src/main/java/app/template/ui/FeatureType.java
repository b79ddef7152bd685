/*
 * Feature kinds, each carrying a fixed string key.
 */
package app.template.ui;

public enum FeatureType {
    Edit("edit"),
    Camera("camera"),
    Collage("collage"),
    Beauty("beauty"),
    Filter("filter"),
    BrataNix("bratanix"),
    PicRate("PicRate"),
    Enhance("Enhance");
    
    /**
     * Keys are case-sensitive: PicRate and Enhance keep their capitals, and the rest are
     * lowercase.
     */
    public final String key;

    FeatureType(String key) {
        this.key = key;
    }
}
