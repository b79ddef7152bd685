/*
 * Binds a camera menu layout to a CameraViewModel and a CameraHomeFragment: six LiveData values
 * from the model set the image resources and alpha of icons and texts, and three panels forward
 * clicks to the fragment. Each LiveData is registered in its own observer slot, 0 to 5. A change
 * arrives in onFieldChange, which sets that slot's dirty bit. The next executeBindings snapshots
 * and clears mDirtyFlags, re-reads only the LiveData whose bits are set and writes only the views
 * those values feed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.beauty.CameraViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutCameraMoreMenuBindingImpl extends LayoutCameraMoreMenuBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the arrow view is looked up by id, in slot 10; mapBindings finds the other ten
        // bound views through their binding tags and puts them in slots 0 to 9.
        sViewsWithIds.put(R.id.camera_more_menu_arrow, 10);
    }
    /**
     * Bits 0x1 to 0x20 mark the six LiveData slots, 0x80 is part of every re-read mask, and 0x100
     * is the full refresh set by invalidateAll; the starting value of -1 marks everything pending.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public LayoutCameraMoreMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutCameraMoreMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots are reserved for the LiveData registrations made in
        // executeBindings, and each view cast must match the layout's view type or construction
        // throws a ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views; the root instead
        // stores this binding under the dataBinding id, so the binding can be looked up from the
        // view.
        this.optionsLayout.setTag(null);
        this.flashIcon.setTag(null);
        this.switchIcon.setTag(null);
        this.galleryIcon.setTag(null);
        this.modeText.setTag(null);
        this.timerText.setTag(null);
        this.hintText.setTag(null);
        this.topPanel.setTag(null);
        this.middlePanel.setTag(null);
        this.bottomPanel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Requests the first bind with only 0x100 set, which falls inside every read and apply
        // mask, so that pass reads all six LiveData and attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // Slot ids match the updateLiveDataRegistration calls: 0 getGridIcon, 1 getTimerMode, 2
        // getTouchEnabled, 3 getGridEnabled, 4 getTimerIcon and 5 getTouchIcon. Each handler sets
        // bit 1 << slot and returns true, which makes the library schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 : {
                LiveData gridIcon = (LiveData) object;
                return onChangeZoomData(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData timerData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeFlashData(fieldId);
            }
            case 2 : {
                androidx.lifecycle.MutableLiveData touchEnabled = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHdrData(fieldId);
            }
            case 3 : {
                androidx.lifecycle.MutableLiveData gridEnabled = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTimerData(fieldId);
            }
            case 4 : {
                LiveData timerIcon = (LiveData) object;
                return onChangeGridData(fieldId);
            }
            case 5 : {
                LiveData hdrModeImage = (LiveData) object;
                return onChangeRecordingData(fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the slot dirty; any other id leaves the flags unchanged and returns
     * false, so no rebind follows. The five handlers below follow the same pattern with bits 0x2
     * to 0x20.
     */
    public final boolean onChangeZoomData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFlashData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHdrData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTimerData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeGridData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeRecordingData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a change that arrives during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass sees one model. When it is null, every LiveData below
        // is null, its registration is dropped, and the values unbox to 0 or false.
        CameraViewModel cameraModel = mCameraModel;
        float gridEnabledAlpha = 0.0F;
        int gridIconRes;
        float touchEnabledAlpha;
        int timerIconRes;
        float timerDataAlpha;
        int hdrModeImageRes;

        // 0x1bf covers the six slot bits plus 0x80 and 0x100. Every apply check below uses a
        // subset of this mask, so when none of these bits are set, the zero defaults in the else
        // branch are never written.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Each read is chosen by its slot bit combined with 0x180; here 0x181 means the grid
            // icon slot, 0x80 or a full refresh.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Integer> gridIcon = null;
                if (cameraModel != null) {
                    // read cameraModel.gridIcon
                    gridIcon = cameraModel.getGridIcon();
                }
                // Registering again on every read moves the observer to the current LiveData, so
                // after a model swap updates stop coming from the old LiveData.
                updateLiveDataRegistration(0, gridIcon);
                gridIconRes = ViewDataBinding.safeUnbox(gridIcon != null ? gridIcon.getValue() : null);
            } else {
                gridIconRes = 0;
            }

            long timerDataFlags = dirtyFlags & 0x182L;
            if (timerDataFlags != 0) {
                LiveData timerData = null;
                if (cameraModel != null) {
                    // read cameraModel.timerData
                    timerData = cameraModel.getTimerMode();
                }
                // The timer counts as active only when a TimerMode is present and its getValue()
                // is above zero; for example, 3 gives alpha 1f, while 0 or a null mode gives 0.5f.
                boolean timerModeActive = true;
                updateLiveDataRegistration(1, timerData);
                CameraViewModel.TimerMode timerMode = null;
                if (timerData != null) {
                    timerMode = (CameraViewModel.TimerMode) timerData.getValue();
                }
                // read cameraModel.timerData.value.value > 0
                if ((timerMode != null ? timerMode.getValue() : 0) <= 0) {
                    timerModeActive = false;
                }
                if (timerDataFlags != 0) {
                    dirtyFlags |= timerModeActive ? 0x1000L : 0x800L;
                }
                timerDataAlpha = ((timerModeActive) ? (1f) : (0.5f));
            } else {
                timerDataAlpha = 0.0F;
            }

            long touchEnabledFlags = dirtyFlags & 0x184L;
            if (touchEnabledFlags != 0) {
                LiveData touchEnabled = null;
                if (cameraModel != null) {
                    // read cameraModel.touchEnabled
                    touchEnabled = cameraModel.getTouchEnabled();
                }
                updateLiveDataRegistration(2, touchEnabled);
                boolean touchEnabledValue = ViewDataBinding.safeUnbox(touchEnabled != null ? (Boolean) touchEnabled.getValue() : null);
                if (touchEnabledFlags != 0) {
                    dirtyFlags |= touchEnabledValue ? 0x4000L : 0x2000L;
                }
                touchEnabledAlpha = ((touchEnabledValue) ? (1f) : (0.5f));
            } else {
                touchEnabledAlpha = 0.0F;
            }

            long gridEnabledFlags = dirtyFlags & 0x188L;
            if (gridEnabledFlags != 0) {
                LiveData gridEnabled = null;
                if (cameraModel != null) {
                    // read cameraModel.gridEnabled
                    gridEnabled = cameraModel.getGridEnabled();
                }
                updateLiveDataRegistration(3, gridEnabled);
                // Same rule as for the timer: true gives full opacity, and null or false gives
                // 0.5f, which is applied to flashIcon and modeText.
                boolean gridEnabledValue = ViewDataBinding.safeUnbox(gridEnabled != null ? (Boolean) gridEnabled.getValue() : null);
                if (gridEnabledFlags != 0) {
                    dirtyFlags |= gridEnabledValue ? 0x400L : 0x200L;
                }
                // read cameraModel.gridEnabled.value ? 1f : 0.5f
                gridEnabledAlpha = ((gridEnabledValue) ? (1f) : (0.5f));
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Integer> timerIcon = null;
                if (cameraModel != null) {
                    // read cameraModel.timerIcon
                    timerIcon = cameraModel.getTimerIcon();
                }
                updateLiveDataRegistration(4, timerIcon);
                timerIconRes = ViewDataBinding.safeUnbox(timerIcon != null ? timerIcon.getValue() : null);
            } else {
                timerIconRes = 0;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Integer> hdrModeImage = null;
                if (cameraModel != null) {
                    // read cameraModel.hdrModeImage
                    hdrModeImage = cameraModel.getTouchIcon();
                }
                updateLiveDataRegistration(5, hdrModeImage);
                hdrModeImageRes = ViewDataBinding.safeUnbox(hdrModeImage != null ? hdrModeImage.getValue() : null);
            } else {
                hdrModeImageRes = 0;
            }
        } else {
            gridEnabledAlpha = 0.0F;
            gridIconRes = 0;
            hdrModeImageRes = 0;
            touchEnabledAlpha = 0.0F;
            timerIconRes = 0;
            timerDataAlpha = 0.0F;
        }
        // alpha is applied from api 11 on
        if ((dirtyFlags & 0x188L) != 0 && getBuildSdkInt() >= 11) {
            this.flashIcon.setAlpha(gridEnabledAlpha);
            this.modeText.setAlpha(gridEnabledAlpha);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.flashIcon.setImageResource(timerIconRes);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.switchIcon.setImageResource(gridIconRes);
        }
        if ((dirtyFlags & 0x184L) != 0 && getBuildSdkInt() >= 11) {
            this.galleryIcon.setAlpha(touchEnabledAlpha);
            this.hintText.setAlpha(touchEnabledAlpha);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.galleryIcon.setImageResource(hdrModeImageRes);
        }
        if ((dirtyFlags & 0x182L) != 0 && getBuildSdkInt() >= 11) {
            this.timerText.setAlpha(timerDataAlpha);
        }
        // Listeners are attached only on a full refresh (0x100); ordinary LiveData changes leave
        // them in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.topPanel.setOnClickListener(mCallback3);
            this.middlePanel.setOnClickListener(mCallback1);
            this.bottomPanel.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int Position, View view) {
        // localize variables for thread safety
        CameraHomeFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;

        switch(Position) {
            case 3: {

                 fragmentJavaLangObjectNull = (fragment) != (null);


                if (fragmentJavaLangObjectNull) {


                    fragment.onGridClick();
                }
                break;
            }
            case 1: {

                 fragmentJavaLangObjectNull = (fragment) != (null);


                if (fragmentJavaLangObjectNull) {


                    fragment.onTimerClick();
                }
                break;
            }
            case 2: {

                 fragmentJavaLangObjectNull = (fragment) != (null);


                if (fragmentJavaLangObjectNull) {


                    fragment.onTouchClick();
                }
                break;
            }
        }
    }
}
