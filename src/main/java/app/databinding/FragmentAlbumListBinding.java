/*
 * Abstract binding for an album list screen that holds a divider view, a content layout and a
 * RecyclerView, plus a bindable click listener that a subclass sets through setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumListBinding extends ViewDataBinding {

    @Bindable
    public android.view.View.OnClickListener mClickListener;

    public FragmentAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.view.View divider
                , androidx.constraintlayout.widget.ConstraintLayout layoutContent
                , androidx.recyclerview.widget.RecyclerView listView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layoutContent = layoutContent;
        this.listView = listView;
        // albumRecyclerView is the same RecyclerView as listView, and toggleButton is the same
        // view as divider; a listener set on toggleButton therefore lands on the divider view.
        this.albumRecyclerView = this.listView;
        this.toggleButton = this.divider;
    }

    /**
     * A subclass implements this to store mClickListener and schedule a rebind that applies it.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

    @NonNull
    public final android.view.View divider;
    public final android.view.View toggleButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.recyclerview.widget.RecyclerView albumRecyclerView;
}
