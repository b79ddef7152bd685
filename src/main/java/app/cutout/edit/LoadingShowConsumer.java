package app.cutout.edit;

import io.reactivex.functions.Consumer;

public final class LoadingShowConsumer<T> implements Consumer {

    public final PortraitViewModelRef owner;

    public LoadingShowConsumer(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object subscription) {
        // Sets processing true whatever value arrives; LoadingDismissAction sets it back.
        owner.viewModel.getProcessingState().b(true);
    }
}
