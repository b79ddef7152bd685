/*
 * Concrete binding that puts two click listeners on the image and title views and forwards their
 * clicks to the bound fragment. The constructor maps six view slots, clears their lookup tags and
 * schedules a full rebind, and executeBindings then attaches the listeners once the full-refresh
 * bit is set. Setting the fragment only flags bit 0x1 and requests a rebind, because onItemClick
 * reads the fragment field as each click arrives instead of caching it in a listener. Outside the
 * constructor, dirtyMask is read and written only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.ui.save.EditSaveInspirationFragment;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import photoeditor.collage.maker.photo.editor.R;

public class EditSaveInspirationBindingImpl extends EditSaveInspirationBinding
        implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;

    @NonNull
    public final View.OnClickListener onClickListener1;
    @NonNull
    public final View.OnClickListener onClickListener2;

    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full refresh; zero means nothing is pending.
     */
    public long dirtyMask;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_title, 3);
        sViewsWithIds.put(R.id.bg_pic, 4);
        sViewsWithIds.put(R.id.inspiration_picture, 5);
    }

    public EditSaveInspirationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private EditSaveInspirationBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slot 4 is the card, 3 the background view, 5 the picture view and 1 the image view; the
        // superclass stores only the picture and the image.
        super(component, root, 0, (CardView) objects[4], (View) objects[3],
                (InspirationPictureView) objects[5], (ImageView) objects[1]);
        this.dirtyMask = -1;
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.titleView = (TextView) objects[2];
        this.titleView.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 and 2 given to these listeners are the positions onItemClick switches on: 1
        // for the image view and 2 for the title.
        this.onClickListener1 = new PositionClickListener(this, 1);
        this.onClickListener2 = new PositionClickListener(this, 2);
        // Replaces the -1 set above with 2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock, so a change flagged while the views are being
        // updated is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyMask;
            this.dirtyMask = 0;
        }
        // Example: after invalidateAll the mask is 2, and 2 & 2 is nonzero, so the listeners
        // attach; after only setFragment the mask is 1, and 1 & 2 is zero, so nothing is
        // reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.onClickListener1);
            this.titleView.setOnClickListener(this.onClickListener2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // With a null fragment either click does nothing; position 1 calls onBackClick and
        // position 2 calls onPostClick.
        switch(position) {
            case 1: {
                EditSaveInspirationFragment vFragment = this.fragment;
                boolean value = vFragment != null;
                if (value) vFragment.onBackClick();
                break;
            }
            case 2: {
                EditSaveInspirationFragment vFragment = this.fragment;
                boolean value = vFragment != null;
                if (value) vFragment.onPostClick();
            }
        }
    }

    @Override
    public void setFragment(@Nullable EditSaveInspirationFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyMask |= 0x1L;
        }
        // Reports the change under variable id 29, the same id that setVariable accepts, and then
        // schedules a rebind.
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (variableId == 29) {
            setFragment((EditSaveInspirationFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyMask != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 instead of OR-ing it in, so a pending 0x1 is dropped; executeBindings does
            // not test that bit.
            this.dirtyMask = 2L;
        }
        this.requestRebind();
    }
}
