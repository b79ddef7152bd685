/*
 * Abstract base binding that holds an image view, a pager, a tab RecyclerView and a background
 * view. It stores the constructor arguments after passing the root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ImagePagerBinding extends ViewDataBinding {
	public final ImageView imageView;
	public final ViewPager2 viewPager;
	public final ViewPager2 brataNixPage;
	public final RecyclerView tabRecyclerView;
	public final View whiteBackground;


	public ImagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ViewPager2 viewPager, RecyclerView recyclerView, View separator, View contentView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.viewPager = viewPager;
		this.tabRecyclerView = recyclerView;
		this.whiteBackground = contentView;
		// brataNixPage refers to the same ViewPager2 as viewPager.
		this.brataNixPage = this.viewPager;
	}
}
