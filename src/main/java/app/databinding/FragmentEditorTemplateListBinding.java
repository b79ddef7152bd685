/*
 * Abstract binding for the template list editor screen that keeps an empty-state image and two
 * RecyclerViews and holds a bindable fragment reference. The two ad container FrameLayouts are
 * passed in but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

public abstract class FragmentEditorTemplateListBinding extends ViewDataBinding {

    @Bindable
    public TemplateListEditorFragment mFragment;

    public FragmentEditorTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.FrameLayout adContainerTop
                , android.widget.FrameLayout adContainerBottom
                , android.widget.ImageView imgEmpty
                , androidx.recyclerview.widget.RecyclerView listTop
                , androidx.recyclerview.widget.RecyclerView listBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgEmpty = imgEmpty;
        // The listTop argument becomes recyclerView and listBottom becomes tagRecyclerView, so the
        // field names follow the argument order, not the argument names.
        this.recyclerView = listTop;
        this.tagRecyclerView = listBottom;
    }

    /**
     * A subclass implements this to store mFragment and schedule a rebind.
     */
    public abstract void setFragment(@Nullable TemplateListEditorFragment Fragment);

    @NonNull
    public final android.widget.ImageView imgEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagRecyclerView;
}
