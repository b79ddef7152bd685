/*
 * Consumer that publishes each path it receives as the value of the view model's outline path.
 */
package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Consumer;

public final class PathSubmitConsumer implements Consumer<Path> {

    public final CutoutEditViewModel viewModel;

    public PathSubmitConsumer(CutoutEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Path path) {
        viewModel.getOutlinePath().setValue(path);
    }
}
