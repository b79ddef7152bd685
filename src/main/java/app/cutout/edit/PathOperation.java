/*
 * Base class for path edits: it holds one operand path, and apply builds a result from an input
 * path. The marker argument is ignored.
 */
package app.cutout.edit;

import android.graphics.Path;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PathOperation {

    public final Path path;

    public PathOperation(Path path, DefaultConstructorMarker defaultConstructorMarker) {
        this.path = path;
    }

    public abstract Path apply(Path path);
}
