/*
 * Binding for a fit editor screen that keeps the back button and the toolbar layout, and has a
 * field for the owning fragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

public abstract class FitEditorBinding2 extends ViewDataBinding {

    public final AppCompatImageView backButton;
    public final LinearLayout toolbar;
    public FitEditorFragment fragment;

    public FitEditorBinding2(Object pContext, View view, int id,
                             RecyclerView recycler,
                             AppCompatImageView back,
                             LinearLayout menuItem) {
        super(pContext, view, id);
        // The back parameter becomes backButton and the menuItem parameter becomes toolbar.
        this.backButton = back;
        this.toolbar = menuItem;
    }
}
