package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds the template list layout. Its single click target is the empty-state image.
 */
public class FragmentEditorTemplateListBindingImpl extends FragmentEditorTemplateListBinding implements PositionClickListener.ItemClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Indices 0 and 1 have no entry here and are read from the array directly.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_container, 2);
        VIEW_IDS.put(R.id.tag_recycler_view, 3);
        VIEW_IDS.put(R.id.recycler_view, 4);
        VIEW_IDS.put(R.id.detail_fragment_container, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View.OnClickListener retryListener;


    public long dirtyFlags = -1;

    public FragmentEditorTemplateListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 6 covers indices 0 through 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed in here.
    private FragmentEditorTemplateListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[5],
                (ImageView) bindings[1],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[3]);


        this.imgEmpty.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must be created before invalidateAll() sets bit 2, since executeBindings() installs it on that bit.
        this.retryListener = new PositionClickListener(this, 1);


        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so a concurrent setFragment keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Installed only on the initial pass. Bit 1 needs no rebind because onItemClick reads
        // fragment at click time.
        if ((dirtyFlags & 2L) != 0L) {
            this.imgEmpty.setOnClickListener(retryListener);
        }
    }

    /**
     * Every position calls backToHome; only position 1 is ever registered. A null fragment ignores
     * the click.
     */
    @Override
    public final void onItemClick(int position, View v) {
        TemplateListEditorFragment fragment = this.mFragment;
        if (this.mFragment != null) {
            this.mFragment.backToHome();
        }

    }

    @Override
    public void setFragment(@Nullable TemplateListEditorFragment fragment) {
        this.mFragment = fragment;

        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no includes, so only its own flags are checked.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, dropping any pending bit 1, which executeBindings() never checks.
            dirtyFlags = 2L;
        }
        requestRebind();
    }


}
