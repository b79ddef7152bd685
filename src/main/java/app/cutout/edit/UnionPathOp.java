/*
 * Merges the stored path into a copy of the given path, so the input path is left unchanged.
 */
package app.cutout.edit;

import android.graphics.Path;

/**
 * 并集
 */
public final class UnionPathOp extends PathOperation {

    public UnionPathOp(Path path) {
        super(path, null);
    }

    @Override
    public Path apply(Path path) {
        Path result = new Path(path);
        result.op(this.path, Path.Op.UNION);
        return result;
    }

}
