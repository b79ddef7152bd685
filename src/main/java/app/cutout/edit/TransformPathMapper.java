/*
 * Turns a path into a float array by calling the view model's samplePathPoints. The output type
 * matches the input type of CutoutBitmapMapper.
 */
package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Function;

public final class TransformPathMapper implements Function<Path, float[]> {

    public final CutoutEditViewModel viewModel;

    public TransformPathMapper(CutoutEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public float[] apply(Path path) {
        // The output is whatever samplePathPoints returns.
        return viewModel.samplePathPoints(path);
    }
}
