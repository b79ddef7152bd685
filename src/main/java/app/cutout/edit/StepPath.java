/*
 * Immutable value that holds a step type together with a fill path and an eraser path. Its
 * equality, hash and text form are all built from these three fields.
 */
package app.cutout.edit;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

public final class StepPath {
    public final Path eraserPath;
    public final Path fillPath;
    public final int type;

    public StepPath(int type, Path fillPath, Path eraserPath) {
        Intrinsics.checkNotNullParameter(fillPath, "fillPath");
        Intrinsics.checkNotNullParameter(eraserPath, "eraserPath");
        this.type = type;
        this.fillPath = fillPath;
        this.eraserPath = eraserPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StepPath) {
                StepPath stepPath = (StepPath) obj;
                // Two steps are equal when their types match and both path pairs are equal under
                // equals; comparing an instance with itself returns true at once.
                if (this.type != stepPath.type || !Intrinsics.areEqual(this.fillPath, stepPath.fillPath) || !Intrinsics.areEqual(this.eraserPath, stepPath.eraserPath)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash, (31*hash(type) + hash(fillPath))*31 +
        // hash(eraserPath). For example, type 2 gives 62 before the path hashes are added.
        int hashCode = Integer.hashCode(this.type) * 31;
        Path path = this.fillPath;
        int i = 0;
        int hashCode2;
        // The null branches give 0 for a null path, although the constructor already rejects null
        // paths.
        if (path != null) {
            hashCode2 = path.hashCode();
        } else {
            hashCode2 = 0;
        }
        int i2 = (hashCode + hashCode2) * 31;
        Path path2 = this.eraserPath;
        if (path2 != null) {
            i = path2.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text form lists the type and then both paths, each rendered by Path's own toString.
        sb.append("StepPathMessage(type=");
        sb.append(this.type);
        sb.append(", fillPath=");
        sb.append(this.fillPath);
        sb.append(", eraserPath=");
        sb.append(this.eraserPath);
        sb.append(")");
        return sb.toString();
    }
}
