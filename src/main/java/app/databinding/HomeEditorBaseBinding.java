package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditViewModel;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

/**
 * Base type for the editor home layout: the picture being edited and the menu list below it.
 */
public abstract class HomeEditorBaseBinding extends ViewDataBinding {
    public final RecyclerView menuRecyclerView;
    public final ImageView showImg;
    public final ImageView homeUndo;
    public final ImageView homeRedo;

    @Bindable
    public HomeEditorFragment mData;
    @Bindable
    public EditViewModel mViewModel;

    public HomeEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView menuRecyclerView
            , ImageView showImg
            , ImageView homeUndo
            , ImageView homeRedo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRecyclerView = menuRecyclerView;
        this.showImg = showImg;
        this.homeUndo = homeUndo;
        this.homeRedo = homeRedo;
    }

    public abstract void setData(@Nullable HomeEditorFragment data);

    @Nullable
    public HomeEditorFragment getData() {
        return mData;
    }

    public abstract void setViewModel(@Nullable EditViewModel viewModel);

    @Nullable
    public EditViewModel getViewModel() {
        return mViewModel;
    }
}
