/*
 * Holds the post editing screen's views: cover and avatar images, close and tick icons, a progress
 * bar, a title, three text selectors, a coin ticker and two texts. It also carries three
 * variables, a coin view model, the fragment and a loading LiveData, whose setters a subclass
 * supplies. Several getters return stored views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coin.CoinViewModel;

import com.elmerio.photoeditor.edit.ui.post.PostEditFragment;
import com.elmerio.photoeditor.edit.ui.post.widget.CoinTickerView;
import com.elmerio.photoeditor.edit.ui.post.widget.TextSelectView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class PostEditFragmentBinding extends ViewDataBinding {
    public CoinViewModel mData;
   public final RoundImageView avatarImage;
   public final RoundImageView coverImage;
   public final CoinTickerView coinTicker;
   public final ImageView closeIcon;
   public final ImageView tickIcon;
   public PostEditFragment fragment;
   public final TextView tvPost;
   public final ProgressBar progress;
   public final TextView titleText;
   public final TextSelectView moodSelect;
   public final TextView tvPostCost;
   public final TextSelectView styleSelect;
   public final TextSelectView tagSelect;
   public androidx.lifecycle.MutableLiveData<Boolean> loadingState;

   /**
    * Three of the fifteen view arguments, view, textView and secondTextView, are not kept.
    */
   public PostEditFragmentBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView coverImage, View view, ImageView closeIcon, ImageView tickIcon, RoundImageView avatarImage, ProgressBar progressBar, TextView titleText, TextSelectView tagSelect, TextView textView, CoinTickerView coinTicker, TextSelectView styleSelect, TextView secondTextView, TextView priceText, TextView countText, TextSelectView moodSelect) {
      super(bindingComponent, root, localFieldCount);
      this.coverImage = coverImage;
      this.closeIcon = closeIcon;
      this.tickIcon = tickIcon;
      this.avatarImage = avatarImage;
      this.progress = progressBar;
      this.titleText = titleText;
      this.tagSelect = tagSelect;
      this.coinTicker = coinTicker;
      this.styleSelect = styleSelect;
      // tvPost holds the view passed as priceText, and tvPostCost holds the one passed as
      // countText.
      this.tvPost = priceText;
      this.tvPostCost = countText;
      this.moodSelect = moodSelect;
   }

   public RoundImageView getBgTest() { return avatarImage; }
   /**
    * Casts this to PostEditBinding, so it works only on an instance of that subclass and throws
    * ClassCastException on any other.
    */
   public ImageView getIvPhoto() { return ((PostEditBinding) this).photoView; }
   public TextSelectView getTvBusiness() { return tagSelect; }
   public TextSelectView getTvSocial() { return moodSelect; }
   public TextSelectView getTvDating() { return styleSelect; }

   public abstract void setData(CoinViewModel data);

   /**
    * Returns the mData field as it stands, which is null unless something has assigned it.
    */
   public CoinViewModel getData() {
       return mData;
   }

   public abstract void setFragment(PostEditFragment fragment);

   public abstract void setLoading(androidx.lifecycle.MutableLiveData<Boolean> loading);

   /**
    * Returns the loadingState field, which is null until assigned.
    */
   public androidx.lifecycle.MutableLiveData<Boolean> getLoading() {
       return loadingState;
   }
}
