/*
 * Binds a photo selection layout inside a shadow container. It stores the content view, a list, a
 * title and a subtitle, and holds a click listener and a PhotoViewModel whose setters a subclass
 * supplies. The shadowLayout argument is not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.photo.PhotoViewModel;

import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

public abstract class ShadowLayoutBinding extends ViewDataBinding {
   public final View contentView;
   public final RecyclerView recyclerView;
   public final RecyclerView selectRecyclerview;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView nextButton;
   public final TextView titleText;
   public View.OnClickListener clickListener;
   public PhotoViewModel item;

   public ShadowLayoutBinding(Object bindingComponent, View root, int localFieldCount, ShadowLayout shadowLayout, View contentView, RecyclerView recyclerView, TextView titleText, AppCompatTextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.contentView = contentView;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      // selectRecyclerview and nextButton are the same objects as recyclerView and subtitleText,
      // so setting up either name changes one widget.
      this.selectRecyclerview = this.recyclerView;
      this.nextButton = this.subtitleText;
   }

   public abstract void setClickListener(View.OnClickListener clickListener);

   public abstract void setItem(PhotoViewModel item);
}
