package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds the album list layout and routes the divider's clicks to the supplied listener through a
 * reusable delegate.
 */
public class FragmentAlbumListBindingImpl extends FragmentAlbumListBinding {



    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Index 2 is the only id-mapped view. Indices 0 and 1 are read from the array without an id
     * entry.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.select_recyclerView, 2);
    }
    //region 执行绑定逻辑
    public FragmentAlbumListBindingImpl.ClickDelegate clickDelegate;

    public long dirtyFlags;

    public FragmentAlbumListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 3 covers indices 0 through 2.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed in here.
    private FragmentAlbumListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView,
                0,
                (View) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2]);
        // Starts fully dirty, and invalidateAll() then narrows this to the initial bit 2.
        this.dirtyFlags = -1;

        this.divider.setTag(null);
        this.layoutContent.setTag(null);
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener callbackListener = this.mClickListener;



        // Masks listener (1) and initial (2). For example, a lone setClickListener gives 1, which
        // is nonzero, so the divider is rebound.
        long flags = dirtyFlags & 3;
        // 在 dirty 标示 为  true 时 创建 onclickListener
        FragmentAlbumListBindingImpl.ClickDelegate delegate = null;
        if (flags != 0L) {
            // With no listener the divider receives a null delegate.
            if (callbackListener == null) {
                delegate = null;
            } else {
                delegate = this.clickDelegate;

                // One delegate is created lazily and kept, so later listener changes only retarget
                // it instead of allocating a new one.
                if (delegate == null) {
                    delegate = new FragmentAlbumListBindingImpl.ClickDelegate();

                    this.clickDelegate = delegate;
                }

                delegate.target = callbackListener;
            }
        }



        if ((dirtyFlags & 3L) != 0L) {
            this.divider.setOnClickListener(delegate);
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written before bit 1 is set, so a pass that sees the bit reads the new
        // listener.
        this.mClickListener = clickListener;

        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }

        super.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so any pending bit 1 is dropped. 2 alone still passes the mask of 3 in
            // executeBindings().
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }
    //endregion

    public static class ClickDelegate implements View.OnClickListener {

        /**
         * Replaced on each pass where the listener is non-null. onClick forwards to whatever
         * target was last set.
         */
        public View.OnClickListener target;

        @Override
        public void onClick(View v) {
            this.target.onClick(v);
        }
    }
}
