/*
 * Binds a camera screen's bottom menu bar. It maps fifteen view slots from the inflated layout,
 * shows or hides the first style row from a CameraHomeViewModel, and turns taps on four views into
 * album, sticker, beauty or filter calls on a CameraMenuFragment. Setters store a model, set a
 * dirty bit and request a rebind. executeBindings later takes and clears those bits under the lock
 * and does only the work they call for. The click listeners are built once in the constructor and
 * attached on the first full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.beauty.CameraHomeViewModel;
import app.beauty.CameraMenuFragment;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class CameraBottomBarBinding extends MenuPanelBinding implements PositionClickListener.ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * Maps layout ids to slots in the array that mapBindings returns. Slots 1 to 5 are not listed
   * here and come from the layout's own binding tags, and slot 0 is the root.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public final View.OnClickListener mCallback10;
  
  public final View.OnClickListener mCallback11;
  
  public final View.OnClickListener mCallback12;
  
  public final View.OnClickListener mCallback9;
  
  public final ConstraintLayout mboundView0;
  
  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4. Each
   * access in this class takes this object's lock.
   */
  public long mDirtyFlags = -1L;
  
  static {
    viewIndexMap.put(R.id.album_text, 6);
    viewIndexMap.put(R.id.btn_sticker, 7);
    viewIndexMap.put(R.id.sticker_text, 8);
    viewIndexMap.put(R.id.mock_shutter, 9);
    viewIndexMap.put(R.id.btn_beauty, 10);
    viewIndexMap.put(R.id.beauty_text, 11);
    viewIndexMap.put(R.id.btn_filter, 12);
    viewIndexMap.put(R.id.normal_text, 13);
    viewIndexMap.put(R.id.bottom_container, 14);
  }
  
  /**
   * mapBindings walks the inflated view tree once and returns the 15 slots that the private
   * constructor casts into the base binding's fields.
   */
  public CameraBottomBarBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 15, includes, viewIndexMap));
  }
  
  // The views are mapped once and passed on to the base binding.
  private CameraBottomBarBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The base constructor's parameter list fixes the slot order, which follows the id names
    // alphabetically: slot 6 (R.id.album_text) comes first and slot 14 (R.id.bottom_container) is
    // the FrameLayout. A slot whose view has the wrong type fails here with a ClassCastException.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[11], (FrameLayout)paramArrayOfObject[14], (RoundImageView)paramArrayOfObject[2], (RoundImageView)paramArrayOfObject[10], (RoundImageView)paramArrayOfObject[12], (RoundImageView)paramArrayOfObject[7], (LinearLayout)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[4], (LinearLayout)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[3], (Space)paramArrayOfObject[9], (TextView)paramArrayOfObject[13], (TextView)paramArrayOfObject[8]);
    // The positions given here are the ones onItemClick switches on: 1 opens the album, 2 the
    // sticker, 3 beauty and 4 filter.
    this.mCallback9 = new PositionClickListener(this, 1);
    this.mCallback11 = new PositionClickListener(this, 3);
    this.mCallback10 = new PositionClickListener(this, 2);
    this.mCallback12 = new PositionClickListener(this, 4);
    // Clears the binding tags that mapBindings used to find these views.
    this.ivStyle1.setTag(null);
    this.llStylePart1.setTag(null);
    this.llStylePart2.setTag(null);
    this.llStylePart3.setTag(null);
    this.llStylePart4.setTag(null);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root, so the data binding library can look it up from the view
    // later.
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Requests the first full bind. Listeners and visibility are applied when executeBindings
    // runs, not here.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long l2;
    // Takes and clears the dirty bits in one locked step. A setter that runs during the rest of
    // this method therefore leaves its bit for the next pass instead of losing it.
    synchronized (this) {
      l2 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once into a local, so the whole pass uses one model even if setColorModel runs
    // meanwhile.
    CameraHomeViewModel cameraHomeViewModel = this.mColorModel;
    // 0x4 marks a full rebind, 0x2 a new color model
    long l3 = l2 & 0x6L;
    // i is the visibility for llStylePart1. It stays 0 (View.VISIBLE) unless the first row is
    // hidden, and then it becomes 8 (View.GONE).
    int i = 0;
    long l = l2;
    if (l3 != 0L) {
      boolean bool;
      // A null model counts as hidden. After invalidateAll, l2 is 0x4 and l3 is 0x4, bool is
      // false, so i becomes 8 and llStylePart1 is set to GONE. With a model whose
      // isFirstRowVisible() is true, i stays 0.
      if (cameraHomeViewModel != null) {
        bool = cameraHomeViewModel.isFirstRowVisible();
      } else {
        bool = false;
      } 
      l = l2;
      if (l3 != 0L) {
        if (bool) {
          l2 |= 0x10L;
        } else {
          l2 |= 0x8L;
        } 
        l = l2;
      } 
      if (!bool)
        i = 8; 
    } 
    // Bit 4 is only set by invalidateAll(). Listeners are attached on a full rebind, not on model changes.
    if ((l & 0x4L) != 0L) {
      // Wiring: ivStyle1 gets position 1, llStylePart4 position 2, llStylePart2 position 3 and
      // llStylePart3 position 4. llStylePart1 gets no listener here.
      this.ivStyle1.setOnClickListener(this.mCallback9);
      this.llStylePart2.setOnClickListener(this.mCallback11);
      this.llStylePart3.setOnClickListener(this.mCallback12);
      this.llStylePart4.setOnClickListener(this.mCallback10);
    } 
    // Visibility is read from the model only here. A later change inside the model shows only
    // after setColorModel or invalidateAll() runs again.
    if ((l & 0x6L) != 0L)
      this.llStylePart1.setVisibility(i); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Stays true while any bit set by invalidateAll or a setter has not yet been consumed by
    // executeBindings.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the bits rather than ORing them in: 0x4 already covers the color-model work,
      // since executeBindings tests 0x6 for visibility.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public void setColorModel(CameraHomeViewModel paramCameraHomeViewModel) {
    // The field is written before the bit is set under the lock, so a pass that sees 0x2 reads
    // this model or a later one.
    this.mColorModel = paramCameraHomeViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    // Notifies observers of property id 19, then schedules executeBindings through requestRebind.
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  
  @Override
  public void setStyleModel(CameraMenuFragment paramCameraMenuFragment) {
    this.mStyleModel = paramCameraMenuFragment;
    synchronized (this) {
      // Bit 1 triggers no view work in executeBindings(); the style model is read at click time instead.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  
  @Override
  public final void onItemClick(int paramInt, View paramView) {
    boolean bool = false;
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt == 4) {
            CameraMenuFragment cameraMenuFragment = this.mStyleModel;
            if (cameraMenuFragment != null)
              bool = true; 
            if (bool)
              cameraMenuFragment.openFilter(); 
          } 
        } else {
          CameraMenuFragment cameraMenuFragment = this.mStyleModel;
          if (cameraMenuFragment != null)
            bool = true; 
          if (bool)
            cameraMenuFragment.openBeauty(); 
        } 
      } else {
        CameraMenuFragment cameraMenuFragment = this.mStyleModel;
        if (cameraMenuFragment != null)
          bool = true; 
        if (bool)
          cameraMenuFragment.openSticker(); 
      } 
    } else {
      CameraMenuFragment cameraMenuFragment = this.mStyleModel;
      if (cameraMenuFragment != null)
        bool = true; 
      if (bool)
        cameraMenuFragment.openAlbum(); 
    } 
  }
  
  @Override
  public boolean onFieldChange(int paramInt, Object paramObject, int paramInt1) {
    // Returns false because this binding observes no fields, so a change inside a model never
    // marks it dirty on its own.
    return false;
  }
}
