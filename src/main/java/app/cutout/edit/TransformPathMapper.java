package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Function;

public final class TransformPathMapper<T, R> implements Function {

    public final PortraitViewModelRef owner;

    public TransformPathMapper(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a Path or the cast throws. The output is whatever samplePathPoints
        // returns.
        Path path = (Path) obj;
        return owner.viewModel.samplePathPoints(path);
    }
}
