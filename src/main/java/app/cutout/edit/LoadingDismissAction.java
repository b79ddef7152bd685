/*
 * Sets the view model's processing state to false when run. LoadingShowConsumer is the counterpart
 * that sets it to true.
 */
package app.cutout.edit;

import io.reactivex.functions.Action;

public final class LoadingDismissAction implements Action {

    public final CutoutEditViewModel viewModel;

    public LoadingDismissAction(CutoutEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.getProcessingState().setValue(false);
    }
}
