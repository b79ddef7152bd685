/*
 * Turns a path into the outline that the view model's paint covers when it strokes that path. Each
 * call writes into a new Path.
 */
package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Function;

public final class FillPathMapper implements Function<Path, Path> {

    public final CutoutEditViewModel viewModel;

    public FillPathMapper(CutoutEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Path apply(Path path) {
        Path fillPath = new Path();
        viewModel.getPaint().getFillPath(path, fillPath);
        return fillPath;
    }
}
