package app.cutout.edit;

import io.reactivex.functions.Action;

public final class LoadingDismissAction implements Action {

    public final PortraitViewModelRef owner;

    public LoadingDismissAction(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Clears the processing state set by LoadingShowConsumer.
        owner.viewModel.getProcessingState().b(false);
    }
}
