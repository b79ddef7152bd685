/*
 * Subtracts the stored path from a copy of the given path, so the input path is left unchanged.
 */
package app.cutout.edit;

import android.graphics.Path;

/**
 * 差集
 */
public final class DifferencePathOp extends PathOperation {

    public DifferencePathOp(Path path) {
        super(path, null);
    }

    @Override
    public Path apply(Path path) {
        Path result = new Path(path);
        result.op(this.path, Path.Op.DIFFERENCE);
        return result;
    }

}
