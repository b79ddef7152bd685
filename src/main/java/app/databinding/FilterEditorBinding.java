/*
 * Holds the views of a filter editing screen: category and filter lists, a zoomable GL image,
 * preview and mask images, a seek bar and a loading overlay. It also holds three bound objects
 * that subclass setters assign. The constructor stores the views by argument position, then makes
 * filterTab and filterList second names for categoryList and filterRecyclerView. The getters
 * return the bound fields as they stand.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorFragment;

import app.editor.adapter.FilterTabAdapter;
import app.filter.editor.FilterEditorViewModel;

/**
 * mAdjustModel holds a FilterEditorViewModel and mFilterModel a FilterTabAdapter, so match the
 * setters by type, not by field name. All three fields stay null until assigned.
 */
public abstract class FilterEditorBinding extends ViewDataBinding {
  public FilterEditorViewModel mAdjustModel;
  
  public FilterTabAdapter mFilterModel;
  
  public FilterEditorFragment mFilterFragment;
  
  public final RecyclerView categoryList;
  /**
   * Holds the same RecyclerView as categoryList, so either name reaches the view.
   */
  public final RecyclerView filterTab;
  
  public final FrameLayout saveLoadingLayout;
  
  public final RecyclerView filterRecyclerView;
  /**
   * Holds the same RecyclerView as filterRecyclerView.
   */
  public final RecyclerView filterList;
  
  public final AppCompatImageView imageView;
  
  public final ImageView maskImageView;
  
  public final AppCompatImageView previewImageView;
  
  public final CustomSeekBar seekBar;
  
  public final GLZoomImageView image;
  
  /**
   * Argument order matters: the first RecyclerView becomes filterRecyclerView and the second
   * categoryList. The GLZoomImageView comes after the four Guideline arguments, and the second
   * FrameLayout becomes saveLoadingLayout.
   */
  public FilterEditorBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout1, AppCompatImageView paramAppCompatImageView1, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, Guideline paramGuideline1, Guideline paramGuideline2, Guideline paramGuideline3, Guideline paramGuideline4, GLZoomImageView paramGLZoomImageView, AppCompatImageView paramAppCompatImageView2, FrameLayout paramFrameLayout2, CustomSeekBar paramCustomSeekBar, ImageView paramImageView) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramAppCompatImageView1;
    this.filterRecyclerView = paramRecyclerView1;
    this.categoryList = paramRecyclerView2;
    this.image = paramGLZoomImageView;
    this.previewImageView = paramAppCompatImageView2;
    this.saveLoadingLayout = paramFrameLayout2;
    this.seekBar = paramCustomSeekBar;
    this.maskImageView = paramImageView;
    // These two lines must stay after the assignments above, because they copy categoryList and
    // filterRecyclerView.
    this.filterTab = this.categoryList;
    this.filterList = this.filterRecyclerView;
  }
  
  public abstract void setAdjustModel(FilterEditorViewModel paramFilterListViewModel);

  public FilterEditorViewModel getAdjustModel() {
      return mAdjustModel;
  }
  
  public abstract void setFilterFragment(FilterEditorFragment paramFilterEditorFragment);

  public FilterEditorFragment getFilterFragment() {
      return mFilterFragment;
  }
  
  public abstract void setFilterModel(FilterTabAdapter paramFilterTabAdapter);

  public FilterTabAdapter getFilterModel() {
      return mFilterModel;
  }
}
