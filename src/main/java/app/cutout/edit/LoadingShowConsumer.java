/*
 * Consumer that accepts any object and ignores it, setting the view model's processing state to
 * true.
 */
package app.cutout.edit;

import io.reactivex.functions.Consumer;

public final class LoadingShowConsumer implements Consumer<Object> {

    public final CutoutEditViewModel viewModel;

    public LoadingShowConsumer(CutoutEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object subscription) {
        viewModel.getProcessingState().setValue(true);
    }
}
