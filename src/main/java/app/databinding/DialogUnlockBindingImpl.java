/*
 * Binds the unlock dialog layout to an UnlockDialog model through three click listeners. The
 * constructor builds one PositionClickListener per clickable view, each with a source id. Bit 0x2,
 * set by invalidateAll, makes the first executeBindings attach them, and later passes started by
 * setCardModel leave them in place. A click lands in onItemClick, which reads mCardModel at that
 * moment, so swapping the model needs no rebind. A click before any model is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.unlock.UnlockDialog;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class DialogUnlockBindingImpl extends DialogUnlockBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 4 to 13. Slots 1 to 3 hold the three clickable views, which are found by
        // tag and untagged in the constructor.
        sViewsWithIds.put(R.id.corner_bg_card, 4);
        sViewsWithIds.put(R.id.corner_bg_layout, 5);
        sViewsWithIds.put(R.id.unlock_dialog_image_card, 6);
        sViewsWithIds.put(R.id.unlock_dialog_image, 7);
        sViewsWithIds.put(R.id.unlock_dialog_info, 8);
        sViewsWithIds.put(R.id.unlock_dialog_video_btn_image, 9);
        sViewsWithIds.put(R.id.unlock_dialog_video_text, 10);
        sViewsWithIds.put(R.id.unlock_dialog_video_progressbar, 11);
        sViewsWithIds.put(R.id.space_second_btn, 12);
        sViewsWithIds.put(R.id.unlock_dialog_pro_text, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    public DialogUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field or LiveData is registered.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (Space) bindings[12]
            , (Button) bindings[1]
            , (ImageView) bindings[7]
            , (CardView) bindings[6]
            , (TextView) bindings[8]
            , (CardView) bindings[3]
            , (TextView) bindings[13]
            , (CardView) bindings[2]
            , (ImageView) bindings[9]
            , (ProgressBar) bindings[11]
            , (TextView) bindings[10]
            );
        // These three untagged views are the ones that get click listeners in executeBindings.
        this.actionButton.setTag(null);
        this.outerCardView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.innerCardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback5 = new PositionClickListener(this, 2);
        // Source ids match the cases in onItemClick: 2 is innerCardView (onUnlockClicked), 1 is
        // actionButton (onProClicked) and 3 is outerCardView (onCloseClicked).
        mCallback3 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 3);
        // Runs after the listeners are created, so the pass it schedules has non-null callbacks to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCardModel(@Nullable UnlockDialog cardModel) {
        // Only bit 0x1 is set, and executeBindings never tests it, so a new model changes no view.
        // Clicks pick up the new model by reading mCardModel.
        this.mCardModel = cardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copied and reset under the lock, so a setCardModel call during this pass marks a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full refresh, and the same three instances are reused
        // each time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback3);
            this.outerCardView.setOnClickListener(this.mCallback4);
            this.innerCardView.setOnClickListener(this.mCallback5);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the PositionClickListener that fired. Any id other than 1, 2
        // or 3 falls through and is ignored.
        switch(sourceId) {
            case 2: {
                // cardModel != null
                java.lang.Boolean cardModelJavaLangObjectNull = false;
                // cardModel
                UnlockDialog cardModel = mCardModel;

                // The model is read into a local once, so the null check and the call use the same
                // reference even if setCardModel runs in between.
                cardModelJavaLangObjectNull = (cardModel) != (null);
                if (cardModelJavaLangObjectNull) {




                    cardModel.onUnlockClicked();
                }
                break;
            }
            case 1: {
                // cardModel != null
                java.lang.Boolean cardModelJavaLangObjectNull = false;
                // cardModel
                UnlockDialog cardModel = mCardModel;

                cardModelJavaLangObjectNull = (cardModel) != (null);
                if (cardModelJavaLangObjectNull) {




                    cardModel.onProClicked();
                }
                break;
            }
            case 3: {
                // cardModel != null
                java.lang.Boolean cardModelJavaLangObjectNull = false;
                // cardModel
                UnlockDialog cardModel = mCardModel;

                cardModelJavaLangObjectNull = (cardModel) != (null);
                if (cardModelJavaLangObjectNull) {




                    cardModel.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardModel
        flag 1 (0x2L): null
    flag mapping end*/
}
