/*
 * Binds the edit bottom sheet. A selected flag decides which icons show and how opaque two areas
 * are, and a HomeTemplateViewModel's templateLoading LiveData shows or hides bgBottomView. Eight
 * click listeners route taps to a HomeAbFragment. The setters and the LiveData observer each set a
 * bit in dirtyFlags and request a rebind; executeBindings then takes the bits under the lock and
 * reapplies only the groups whose bits are set. The listeners are created once in the constructor
 * and attached only on a full rebind. onItemClick reads the fragment at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;
import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

import app.community.mode.HomeAbFragment;
import app.community.mode.HomeTemplateViewModel;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class EditSheetBinding extends LottieShadowBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 13 to 24. Slots 0 to 12 hold views found by binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Bits: 0x1 means templateLoading changed, 0x2 means the fragment was set, 0x4 means selected
     * was set, 0x8 means the view model was set, and 0x10 means a full rebind.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final RoundedConstraintLayout backgroundLayout;
    @NonNull
    public final View bgBottomView;
    @NonNull
    public final View shadowView;
    static {
        viewsWithIds.put(R.id.container, 13);
        viewsWithIds.put(R.id.bg_bottom, 14);
        viewsWithIds.put(R.id.shadow, 15);
        viewsWithIds.put(R.id.iv_add, 16);
        viewsWithIds.put(R.id.bottom_sheet, 17);
        viewsWithIds.put(R.id.bottom_pop, 18);
        viewsWithIds.put(R.id.bg_edit, 19);
        viewsWithIds.put(R.id.tv_edit, 20);
        viewsWithIds.put(R.id.bg_collage, 21);
        viewsWithIds.put(R.id.tv_collage, 22);
        viewsWithIds.put(R.id.bg_beauty, 23);
        viewsWithIds.put(R.id.tv_beauty, 24);
    }
    @NonNull
    public final View.OnClickListener bgClickListener;
    @NonNull
    public final View.OnClickListener proClickListener;
    @NonNull
    public final View.OnClickListener closeClickListener;
    @NonNull
    public final View.OnClickListener addClickListener;
    @NonNull
    public final View.OnClickListener beautyClickListener;
    @NonNull
    public final View.OnClickListener editClickListener;
    @NonNull
    public final View.OnClickListener shadowClickListener;
    @NonNull
    public final View.OnClickListener collageClickListener;
    public EditSheetBinding(DataBindingComponent bindingComponent, View root) {
        // 25 views in all, in slots 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private EditSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the templateLoading LiveData.
        super(bindingComponent, root, 1 , (RoundedConstraintLayout) bindings[23], (View) bindings[14], (RoundedConstraintLayout) bindings[21], (RoundedConstraintLayout) bindings[19], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[17], (FrameLayout) bindings[13], (ImageView) bindings[3], (ImageView) bindings[6], (LottieAnimationView) bindings[16], (LottieAnimationView) bindings[5], (LottieAnimationView) bindings[2], (RoundedConstraintLayout) bindings[12], (RoundedConstraintLayout) bindings[11], (RoundedConstraintLayout) bindings[10], (ShadowLayout) bindings[15], (TextView) bindings[24], (TextView) bindings[22], (TextView) bindings[20]);
        this.behavior.setTag(null);
        this.backContainer.setTag(null);
        this.back.setTag(null);
        this.imageView.setTag(null);
        this.pro.setTag(null);
        this.spark.setTag(null);
        this.topLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // These four views are fields of this class rather than the parent. They come from
        // tag-located slots 0, 7, 8 and 9.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.backgroundLayout = (RoundedConstraintLayout) bindings[7];
        this.backgroundLayout.setTag(null);
        this.bgBottomView = (View) bindings[8];
        this.bgBottomView.setTag(null);
        this.shadowView = (View) bindings[9];
        this.shadowView.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener is built with this binding as its callback and a number that matches a
        // case in onItemClick; for example, 8 leads to openCamera. They are created before
        // invalidateAll so the first pass can attach them.
        bgClickListener = new PositionClickListener( this, 8);
        proClickListener = new PositionClickListener( this, 4);
        closeClickListener = new PositionClickListener( this, 5);
        addClickListener = new PositionClickListener( this, 1);
        beautyClickListener = new PositionClickListener( this, 6);
        editClickListener = new PositionClickListener( this, 2);
        shadowClickListener = new PositionClickListener( this, 7);
        collageClickListener = new PositionClickListener( this, 3);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visibleFlag = this.mSelected;
        float leftAlpha = 0;
        int flagVisibility = 0;
        int flagInverseVisibility = 0;
        float rootAlpha = 0;
        HomeTemplateViewModel detailModel = this.mDetailModel;
        java.lang.Boolean detailModelTemplateLoadingValue = null;
        int loadingVisibility = 0;
        boolean visibleFlagA = false;
        boolean templateLoading = false;
        LiveData<java.lang.Boolean> detailModelTemplateLoading = null;

        // 0x4: visibleFlag, 0x8 and 0x1: view model and its loading state, 0x10: full rebind
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null mSelected into false, so an unset flag shows the unselected
            // state.
            visibleFlagA = androidx.databinding.ViewDataBinding.safeUnbox(this.mSelected);
            if ((dirtyFlags & 0x14L) != 0) {
                if (visibleFlagA) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // Example: when selected is true, imageView and spark become VISIBLE (0), back and pro
            // become GONE (8), behavior gets alpha 1 and backContainer gets 0.49. When it is
            // false, every pair is swapped.
            if (visibleFlagA) {
                flagVisibility = 0;
            }
            else {
                flagVisibility = 8;
            }
            if (visibleFlagA) {
                flagInverseVisibility = 8;
            }
            else {
                flagInverseVisibility = 0;
            }
            if (visibleFlagA) {
                rootAlpha = 1f;
            }
            else {
                rootAlpha = 0.49f;
            }
            if (visibleFlagA) {
                leftAlpha = 0.49f;
            }
            else {
                leftAlpha = 1f;
            }
        }
        // The LiveData is fetched from the current view model each time, so after setDetailModel
        // the observer moves to the new model's LiveData.
        if ((dirtyFlags & 0x19L) != 0) {
            if (detailModel != null) {
                detailModelTemplateLoading = detailModel.getTemplateLoading();
            }
            // Passing null when there is no view model drops the observer on the old LiveData.
            updateLiveDataRegistration(0, detailModelTemplateLoading);

            if (detailModelTemplateLoading != null) {
                detailModelTemplateLoadingValue = detailModelTemplateLoading.getValue();
            }
            // A null value, or a missing view model, counts as not loading.
            templateLoading = androidx.databinding.ViewDataBinding.safeUnbox(detailModelTemplateLoadingValue);
            if ((dirtyFlags & 0x19L) != 0) {
                if (templateLoading) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // loadingVisibility stays 0 (VISIBLE) while loading and becomes 8 (GONE) otherwise.
            if (!templateLoading) {
                loadingVisibility = 8;
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // Alpha is applied only on API 11 or later. Icon visibility is set on every version.
            if (getBuildSdkInt() >= 11) {
                this.behavior.setAlpha(rootAlpha);
                this.backContainer.setAlpha(leftAlpha);
            }
            this.back.setVisibility(flagInverseVisibility);
            this.imageView.setVisibility(flagVisibility);
            this.pro.setVisibility(flagInverseVisibility);
            this.spark.setVisibility(flagVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers. Changes to
        // selection or loading leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            // Routing through onItemClick: behavior opens templates, backContainer the community,
            // topLayout the camera, centerLayout the collage, bottomLayout the editor and
            // backgroundLayout the plus sheet. bgBottomView and shadowView both collapse the
            // sheet.
            this.behavior.setOnClickListener(addClickListener);
            this.backContainer.setOnClickListener(editClickListener);
            this.topLayout.setOnClickListener(bgClickListener);
            this.centerLayout.setOnClickListener(shadowClickListener);
            this.bottomLayout.setOnClickListener(beautyClickListener);
            this.backgroundLayout.setOnClickListener(collageClickListener);
            this.bgBottomView.setOnClickListener(proClickListener);
            this.shadowView.setOnClickListener(closeClickListener);
        }
        // bgBottomView's visibility follows templateLoading, while a click on it collapses the
        // sheet.
        if ((dirtyFlags & 0x19L) != 0) {
            this.bgBottomView.setVisibility(loadingVisibility);
        }

    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case does nothing when no fragment has been set, so taps before setModel are
        // ignored.
        boolean clickHandlerJavaLangObjectNull = false;
        // The fragment is read at tap time, so the latest setModel value applies without a rebind.
        HomeAbFragment clickHandler = this.model;
        switch(sourceId) {
            case 3: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openPlusSheet();
                }
                break;
            }
            case 7: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openCollage();
                }
                break;
            }
            case 8: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openCamera();
                }
                break;
            }
            case 1: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openTemplates();
                }
                break;
            }
            case 2: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onCommunityClick();
                }
                break;
            }
            case 6: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openEdit();
                }
                break;
            }
            // Ids 5 and 4 share collapseSheet, so closeClickListener and proClickListener both
            // close the sheet.
            case 5: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.collapseSheet();
                }
                break;
            }
            case 4: {
                clickHandlerJavaLangObjectNull = (clickHandler != null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.collapseSheet();
                }
                break;
            }
        }
    }
    @Override
    public void setModel(@Nullable HomeAbFragment Model) {
        // No mask in executeBindings includes 0x2, so this call only records the fragment for
        // onItemClick.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(@Nullable HomeTemplateViewModel DetailModel) {
        // Setting 0x8 makes the next pass fetch the new model's templateLoading and re-register it
        // in slot 0.
        this.mDetailModel = DetailModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the templateLoading LiveData, is watched.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged(fieldId);
            }
        }
        return false;
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // 0x4 re-runs the selection group, which sets the visibility and alpha of six views.
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * For fieldId 0, sets 0x1 and returns true so a rebind follows. Any other id reports no
     * change.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // 0x10 alone is enough: every group's mask includes it, so all views and listeners are
        // rewritten.
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
