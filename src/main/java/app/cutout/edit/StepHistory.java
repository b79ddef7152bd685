/*
 * Undo and redo stacks of StepPath entries. Pushing a step clears the redo stack, and peeking with
 * no undo entries returns a fresh type 1 step.
 */
package app.cutout.edit;

import android.graphics.Path;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class StepHistory {
    public final Stack<StepPath> redoStack = new Stack<>();
    public final Stack<StepPath> undoStack = new Stack<>();

    public final StepPath peekStep() {
        if (!this.undoStack.isEmpty()) {
            StepPath peek = this.undoStack.peek();
            Intrinsics.checkNotNullExpressionValue(peek, "undoPathMessageStack.peek()");
            return peek;
        }
        // A new fallback object with empty paths is built on each call, so it is never shared or
        // stored in a stack.
        return new StepPath(1, new Path(), new Path());
    }

    public final void pushStep(StepPath stepPath) {
        Intrinsics.checkNotNullParameter(stepPath, "pathMesage");
        this.undoStack.push(stepPath);
        this.redoStack.clear();
    }
}
