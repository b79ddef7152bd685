/*
 * Abstract data binding for the main editing layout; it declares setItem for an EditViewModel and
 * keeps only the ad container and the content layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.EditViewModel;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final ConstraintLayout contentLayout;

    public abstract void setItem(EditViewModel editViewModel);

    /**
     * The first FrameLayout becomes adContainer and the ConstraintLayout becomes contentLayout;
     * the other two FrameLayouts are dropped.
     */
    public MainLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout, FrameLayout frameLayout3) {
        super(obj, view, i);
        this.adContainer = frameLayout;
        this.contentLayout = constraintLayout;
    }
}
