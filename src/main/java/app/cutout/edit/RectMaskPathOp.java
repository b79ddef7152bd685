/*
 * Applies a rectangular mask. The rectangle minus the given path is computed once in the
 * constructor. apply ignores its argument and returns a new copy of that precomputed mask.
 */
package app.cutout.edit;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * 矩形遮罩
 */
public final class RectMaskPathOp extends PathOperation {

    public final Path maskPath;
    public final RectF rect;

    public RectMaskPathOp(Path path, RectF rectF) {
        super(path, null);
        this.rect = rectF;
        Path path2 = new Path();
        path2.addRect(this.rect, Path.Direction.CW);
        // The difference leaves the area of the rectangle outside the path.
        path2.op(path, Path.Op.DIFFERENCE);
        this.maskPath = path2;
    }

    @Override
    public Path apply(Path path) {
        Path build = new Path();
        build.set(this.maskPath);
        return build;
    }

}
