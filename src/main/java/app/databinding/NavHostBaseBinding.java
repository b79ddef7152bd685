/*
 * Abstract binding for a navigation host screen that keeps its constraint layout root as container
 * and the template view model in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.template.ui2.TemplateViewModel;

public abstract class NavHostBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    public NavHostBaseBinding(Object component, View root, int localFieldCount,
            ConstraintLayout container, @SuppressWarnings("unused") FrameLayout
                    container2) {
        super(component, root, localFieldCount);
        this.container = container;
    }

    public abstract void setHandler(@Nullable TemplateViewModel handler);

    @Nullable
    public TemplateViewModel mViewModel;

    @Nullable
    public TemplateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the model before handing it to the abstract setHandler, so getViewModel returns it
     * even when the subclass's setHandler ignores it.
     */
    public void setViewModel(@Nullable TemplateViewModel viewModel) {
        this.mViewModel = viewModel;
        setHandler(viewModel);
    }
}
