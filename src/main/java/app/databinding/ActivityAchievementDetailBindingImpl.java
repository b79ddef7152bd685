/*
 * Binds the achievement detail layout to an InspirationViewModel so that the title view shows the
 * model's likes text. Three events each set a bit in dirtyFlags and request a rebind: setting the
 * model, a change in the observed likes LiveData, and invalidateAll. executeBindings then takes
 * and clears those bits under the lock, subscribes to the current LiveData again and writes its
 * value into title. The id-to-slot table is filled once in a static block and shared by every
 * instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;

import app.inspiration.InspirationViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class ActivityAchievementDetailBindingImpl extends ActivityAchievementDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 and 1 are missing because those two
     * views are found by their binding tags, not by id.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bits of pending work: 0x1 means the likes LiveData changed, 0x2 means the model was
     * replaced, and 0x4 means a full rebind. The constructor's invalidateAll replaces the -1 start
     * value.
     */
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.bg_title, 2);
        viewsWithIds.put(R.id.iv_back, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.bg_pic, 5);
        viewsWithIds.put(R.id.inspiration_picture, 6);
        viewsWithIds.put(R.id.bg_achievement_likes, 7);
        viewsWithIds.put(R.id.img_like, 8);
    }
    public ActivityAchievementDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the total number of views to capture, so the array has slots 0 to 8, read in the
        // order the super call below uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ActivityAchievementDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot. Slot 0 is used for the likes LiveData.
        super(bindingComponent, root, 1 , (ConstraintLayout) bindings[7], (CardView) bindings[5], (View) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[8], (InspirationPictureView) bindings[6], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.pic.setTag(null);
        this.title.setTag(null);
        View view = root;
        // Storing the binding on the root view lets the data binding library return this instance
        // for that view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps any flag set by another thread during the
        // writes below for the next pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InspirationViewModel model = this.mModel;
        LiveData<java.lang.String> modelLikesText = null;
        java.lang.String modelLikesTextA = null;
    // Any of the three bits re-reads the model. For example, setModel sets 0x2, 0x2 & 0x7 is
    // nonzero, so the new model's LiveData is fetched.
    if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    modelLikesText = model.getLikesText();
                }
                // This is called even with null. When the model is gone, the observer on the old
                // LiveData is dropped and slot 0 tracks nothing.
                updateLiveDataRegistration(0, modelLikesText);

                if (modelLikesText != null) {
                    modelLikesTextA = modelLikesText.getValue();
                }
    }
        if ((dirtyFlags & 0x7L) != 0) {

                // This uses the same mask as the read above, so title is written whenever its
                // value may have changed.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelLikesTextA);
        }

    }
    @Override
    public void setModel(@Nullable InspirationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the likes LiveData, is observed. Any other slot reports no change.
        switch (localFieldId) {
            case 0 : {
                LiveData liveData = (LiveData) object;
                return onLiveDataChanged(fieldId);
            }
        }
        return false;
    }
    /**
     * For fieldId 0, marks the likes text dirty and returns true so the library schedules a
     * rebind. Any other fieldId is ignored.
     */
    public final boolean onLiveDataChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 the constructor leaves before the
            // first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
