/*
 * Abstract binding over a layout with two frame layouts, neither of which it stores; besides the
 * constructor, its only member is the abstract setHolder, which takes a GdprViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.photopick.GdprViewModel;

public abstract class FramePairBinding extends ViewDataBinding {

    public FramePairBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") FrameLayout l, @SuppressWarnings("unused") FrameLayout r) {
        super(component, root, localFieldCount);
    }

    public abstract void setHolder(@Nullable GdprViewModel holder);
}
