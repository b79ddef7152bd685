package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Consumer;

public final class PathSubmitConsumer<T> implements Consumer<Path> {

    public final PortraitViewModelRef owner;

    public PathSubmitConsumer(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Path path) {
        // Publishes the finished path as the view model's outline path.
        owner.viewModel.getOutlinePath().b(path);
    }
}
