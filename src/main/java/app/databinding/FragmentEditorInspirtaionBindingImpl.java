/*
 * Binds the inspiration editor screen: fifteen view slots, one of them an included bottom layout
 * with its own binding, plus two variables, a fragment and a view model. Setting either variable,
 * or a change in the view model's canGoBack or canGoForward LiveData, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears the bits and updates only the views
 * whose inputs changed. The two icon clicks come back through onItemClick and call into the
 * fragment. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to
 * the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditorMenuVisibilityListener;
import app.editor.inspiration.InspirationViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;
import com.elmerio.photoeditor.widget.UpTextView;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public class FragmentEditorInspirtaionBindingImpl
  extends InspirationEditorBinding
  implements PositionClickListener.ItemClickCallback
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final View.OnClickListener secondClickListener;
  public final View.OnClickListener firstClickListener;
  /**
   * Bits: 1 canGoBack changed, 2 canGoForward changed, 4 fragment set, 8 view model set, 16 full
   * invalidate.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final DualImageBinding includedLayout;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The editor_bottom_layout include sits in slot 3, inside the root at slot 0.
    sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{3}, new int[]{photoeditor.collage.maker.photo.editor.R.layout.editor_bottom_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.ad_container, 4);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.show_img, 5);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.water_mask, 6);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_reward_video_tips, 7);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.cutout_none_img, 8);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.shape_container, 9);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.recycler_view, 10);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bg_bottom, 11);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tab_recycler_view, 12);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.detail_fragment_container, 13);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.lottie_mask, 14);
  }

  public FragmentEditorInspirtaionBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 15, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private FragmentEditorInspirtaionBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 2, (FrameLayout)bindings[4], (View)bindings[11], (ImageView)bindings[8], (FrameLayout)bindings[13], (RecyclerView)bindings[10], (ShapeContainerView)bindings[9], (GLZoomImageView)bindings[5], (RecyclerView)bindings[12], (ImageView)bindings[2], (ImageView)bindings[1], (UpTextView)bindings[7], (ImageView)bindings[6]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.lottieMask = ((com.airbnb.lottie.LottieAnimationView)bindings[14]);
    this.rootLayout.setTag(null);
    // Slot 3 holds the binding of the included layout; setContainedBinding makes this binding its
    // container.
    this.includedLayout = ((DualImageBinding)bindings[3]);
    setContainedBinding(this.includedLayout);
    this.closeIcon.setTag(null);
    this.confirmIcon.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Each listener carries the number that onItemClick switches on: 2 leads to recallEdit and 1
    // to refreshViewModel.
    this.secondClickListener = new PositionClickListener(this, 2);
    this.firstClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l;
    // The flags are copied and cleared under the lock, so bits set by another thread during this
    // pass stay for the next pass and are not lost.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    InspirationEditorFragment localInspirationEditorFragment = this.fragment;
    InspirationViewModel localInspirationViewModel = this.editorCallbacks;
    float f1 = 0.0F;
    float f2;
    // 27 is 16|8|2|1: this block runs only if a LiveData value may have changed, the view model
    // was replaced or everything was reset.
    if ((27L & l) != 0L)
    {
      // 0x19 is 16|8|1, so a new view model or a canGoBack change re-reads canGoBack.
      long l1 = l & 0x19;
      if (l1 != 0L)
      {
        LiveData<Boolean> localLiveData1;
        if (localInspirationViewModel != null)
          localLiveData1 = localInspirationViewModel.getCanGoBack();
        else
          localLiveData1 = null;
        // Local field 0 observes this LiveData, and a change in it comes back as onFieldChange(0,
        // ...), which sets bit 1; passing null drops the old observer.
        updateLiveDataRegistration(0, localLiveData1);
        // A missing view model, LiveData or value unboxes to false and gives alpha 0.5; canGoBack
        // true gives 1.0.
        boolean bool1 = safeUnbox(localLiveData1 != null ? localLiveData1.getValue() : null);
        if (l1 != 0L)
          l |= bool1 ? 256L : 128L;
        f2 = bool1 ? 1.0F : 0.5F;
      }
      else
      {
        f2 = 0.0F;
      }
      // 0x1A is 16|8|2: the same rule for canGoForward, through local field 1 and bit 2.
      l1 = l & 0x1A;
      if (l1 != 0L)
      {
        LiveData<Boolean> localLiveData2;
        if (localInspirationViewModel != null)
          localLiveData2 = localInspirationViewModel.getCanGoForward();
        else
          localLiveData2 = null;
        updateLiveDataRegistration(1, localLiveData2);
        boolean bool2 = safeUnbox(localLiveData2 != null ? localLiveData2.getValue() : null);
        if (l1 != 0L)
          l |= bool2 ? 64L : 32L;
        f1 = bool2 ? 1.0F : 0.5F;
      }
    }
    else
    {
      f2 = 0.0F;
    }
    // 20 is 16|4: the fragment is handed to the bottom layout's binding only after a new fragment
    // or a full reset.
    if ((20L & l) != 0L)
      this.includedLayout.setItemActions((EditorMenuVisibilityListener)localInspirationEditorFragment);
    // Example: setting only the fragment leaves bit 4, and 4&25 is zero, so the close icon keeps
    // its alpha even though f2 is 0 here.
    if (((0x19 & l) != 0L) && (getBuildSdkInt() >= 11))
      this.closeIcon.setAlpha(f2);
    // The listeners are final, so they are attached only on a full reset (bit 16), which the
    // constructor always triggers.
    if ((16L & l) != 0L)
    {
      this.closeIcon.setOnClickListener(this.secondClickListener);
      this.confirmIcon.setOnClickListener(this.firstClickListener);
    }
    if (((l & 0x1A) != 0L) && (getBuildSdkInt() >= 11))
      this.confirmIcon.setAlpha(f1);
    // The child runs its own pending bindings after this pass has handed it the fragment.
    executeBindingsOn(this.includedLayout);
  }

  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    // With no fragment set, either click does nothing.
    boolean bool = false;
    switch (paramInt)
    {
    default:
      break;
    case 1:
      InspirationEditorFragment localInspirationEditorFragment1 = this.fragment;
      if (localInspirationEditorFragment1 != null)
        bool = true;
      if (bool)
      {
        localInspirationEditorFragment1.refreshViewModel();
        break;
      }
      break;
    case 2:
      InspirationEditorFragment localInspirationEditorFragment2 = this.fragment;
      if (localInspirationEditorFragment2 != null)
        bool = true;
      if (bool)
      {
        localInspirationEditorFragment2.recallEdit();
        break;
      }
      break;
    }
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Variable ids 29 and 32 are the fragment and editorCallbacks, as notified by their setters.
    if (29 == paramInt)
      setFragment((InspirationEditorFragment)paramObject);
    else if (32 == paramInt)
      setEditorCallbacks((InspirationViewModel)paramObject);
    else
      return false;
    return true;
  }

  @Override
  public void setFragment(InspirationEditorFragment paramInspirationEditorFragment)
  {
    this.fragment = paramInspirationEditorFragment;
    synchronized (this)
    {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setEditorCallbacks(InspirationViewModel paramInspirationViewModel)
  {
    this.editorCallbacks = paramInspirationViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Forwarding the owner lets LiveData in the included layout be observed with the same
    // lifecycle.
    this.includedLayout.setLifecycleOwner(paramLifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Local field 0 is canGoBack and 1 is canGoForward, as registered in executeBindings; any
    // other id is ignored.
    switch (paramInt1)
    {
    default:
      return false;
    case 0:
      return onChangeViewModelStateA(paramInt2);
    case 1:
    }
    return onChangeViewModelStateB(paramInt2);
  }

  public final boolean onChangeViewModelStateA(int paramInt)
  {
    // Only property id 0 marks the binding dirty; returning true lets the caller request a rebind.
    if (paramInt == 0)
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    return false;
  }

  public final boolean onChangeViewModelStateB(int paramInt)
  {
    if (paramInt == 0)
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    return false;
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
    }
    // Pending work is also reported when only the included layout is dirty.
    if (this.includedLayout.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Every mask in executeBindings includes 16, so the next pass re-reads both LiveData values
      // and reattaches the listeners and the fragment.
      this.mDirtyFlags = 16L;
    }
    this.includedLayout.invalidateAll();
    requestRebind();
  }
}
