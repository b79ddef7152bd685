/*
 * Abstract binding for a seek bar row with a RecyclerView, icon, value text and background view;
 * it holds no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

public abstract class SeekBarListBinding extends ViewDataBinding {


    @NonNull
    public final RecyclerView beautyRecyclerView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View whiteBackground;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final CustomSeekBar seekBar;

    public SeekBarListBinding(@Nullable Object object,
                               @NonNull View view,
                               int i,
                               RecyclerView recyclerView,
                               ImageView imageView,
                               TextView textView,
                               CustomSeekBar seekBar,
                               View divider) {
        super(object, view, i);
        // Arguments arrive in the order recyclerView, imageView, textView, seekBar, divider, which
        // differs from the field order, and the divider argument is stored as whiteBackground.
        this.beautyRecyclerView = recyclerView;
        this.iconImage = imageView;
        this.valueText = textView;
        this.seekBar = seekBar;
        this.whiteBackground = divider;
    }
}
