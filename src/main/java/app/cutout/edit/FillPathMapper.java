package app.cutout.edit;

import android.graphics.Path;

import io.reactivex.functions.Function;

public final class FillPathMapper<T, R> implements Function {

    public final PortraitViewModelRef owner;

    public FillPathMapper(PortraitViewModelRef owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        // Turns a stroke into its filled outline using the view model's paint, so later path
        // operations work on areas.
        Path path = (Path) obj;
        Path fillPath = new Path();
        owner.viewModel.getPaint().getFillPath(path, fillPath);
        return fillPath;
    }
}
