/*
 * Base for stroke records: holds the Path that painters draw and BrushCanvas transforms in place.
 */
package app.brush.edit;

import android.graphics.Path;

public abstract class BrushPathBase {

    /**
     * 笔刷
     */
    public final Path path;


    public BrushPathBase(Path path){
        this.path = path;
    }

}
