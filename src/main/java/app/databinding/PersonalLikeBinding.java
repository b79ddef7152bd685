/*
 * Binds a liked-item card and routes three clicks to a PersonalLikeFragment. The constructor
 * creates three PositionClickListener callbacks with ids 1 to 3, and invalidateAll sets bit 2, so
 * the first executeBindings attaches them to imgAvatar, divider and textDesc. Later clicks arrive
 * in onItemClick, which reads mFragment at that moment. setFragment only stores the fragment and
 * sets bit 1, which executeBindings never tests, so a new fragment changes no view but takes
 * effect on the next click.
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
import com.elmerio.photoeditor.community.inspiration.personal.PersonalLikeFragment;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import photoeditor.collage.maker.photo.editor.R;

public class PersonalLikeBinding extends PersonalLikeItemBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1;

    static {
        // Id-only views take slots 4 to 9. Slots 1 to 3 are the clickable views and slot 0 the
        // root, which gives the size of 10 below.
        sViewsWithIds.put(R.id.bg_pic, 4);
        sViewsWithIds.put(R.id.inspiration_picture, 5);
        sViewsWithIds.put(R.id.bg_achievement_likes, 6);
        sViewsWithIds.put(R.id.img_like, 7);
        sViewsWithIds.put(R.id.likes_count, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public PersonalLikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private PersonalLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments are in the parent's order, taking slots 6, 4,
        // 2, 7, 5, 1, 9, 8 and 3 in turn, so each cast must match the view in that slot.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (CardView) bindings[4], (View) bindings[2], (ImageView) bindings[7], (InspirationPictureView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[3]);
        this.divider.setTag(null);
        this.imgAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textDesc.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids pair with views and cases: 1 is set on imgAvatar and opens the delete dialog, 2 on
        // divider and 3 on textDesc, and both of these dismiss.
        this.mCallback2 = new PositionClickListener(this, 1);
        this.mCallback3 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the initial-bind bit. Assigning it drops bit 1, but that bit drives no
            // view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs only on bit 2, so the listeners are attached once; a setFragment call alone (bit 1)
        // skips this.
        if ((dirtyFlags & 2) != 0) {
            this.divider.setOnClickListener(this.mCallback3);
            this.imgAvatar.setOnClickListener(this.mCallback2);
            this.textDesc.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int i, View v) {
        // i is the callback id. A null fragment makes the click do nothing.
        switch (i) {
            case 1 :
                PersonalLikeFragment personalLikeFragment = this.mFragment;
                boolean hasFragment = personalLikeFragment != null;
                if (hasFragment) {
                    personalLikeFragment.showDeleteDialog();
                }
                return;
            case 2 :
                PersonalLikeFragment personalLikeFragment1 = this.mFragment;
                boolean hasFragment2 = personalLikeFragment1 != null;
                if (hasFragment2) {
                    personalLikeFragment1.dismiss();
                }
                return;
            case 3 :
                PersonalLikeFragment personalLikeFragment2 = this.mFragment;
                boolean hasFragment3 = personalLikeFragment2 != null;
                if (hasFragment3) {
                    personalLikeFragment2.dismiss();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setFragment(@Nullable PersonalLikeFragment fragment) {
        // Read on each click, so the new fragment handles the next click without a rebind.
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property observers of this binding, using the variable's generated resource id.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
