/*
 * Abstract data-binding holder for an enhance screen that compares images. The constructor passes
 * the root view to ViewDataBinding and keeps the action button, the compare icon and view, and two
 * tip texts. A concrete subclass implements setFragment and setViewModel, and the getters read
 * mFragment and mViewModel back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.enhance.result.listeners.EnhanceHomeViewModel;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment;
import com.elmerio.photoeditor.edit.ui.enhance.compare.CompareImageLayout;
import com.elmerio.photoeditor.edit.ui.enhance.compare.CompareView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class EnhanceHomeBinding extends ViewDataBinding
{
    /**
     * Null until assigned. getViewModel returns it unchanged.
     */
    public EnhanceHomeViewModel mViewModel;

    public final Button applyButton;
    public final Button btnAction;
    public final ImageView compareIcon;
    public final CompareView compareView;
    public final TextView msgTips;
    public final TextView tryNumTips;
    public EnhanceHomeFragment mFragment;

    public EnhanceHomeBinding(Object obj, View view, int i, Button button, ImageView imageview, CompareView compareview, RoundImageView roundimageview, RelativeLayout relativelayout, View view1, RelativeLayout relativelayout1, View view2, TextView textview, 
            CompareImageLayout compareimagelayout, RelativeLayout relativelayout2, TextView textview1)
    {
        super(obj, view, i);
        applyButton = button;
        compareIcon = imageview;
        compareView = compareview;
        // msgTips is the first TextView argument. tryNumTips is the last argument, textview1.
        this.msgTips = textview;
        this.tryNumTips = textview1;
        // btnAction and applyButton hold the same Button, so either name reaches the one view.
        this.btnAction = this.applyButton;
    }

    public abstract void setFragment(EnhanceHomeFragment enhancehomefragment);

    public EnhanceHomeFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(EnhanceHomeViewModel enhancehomeviewmodel);

    /**
     * Returns mViewModel as stored, without creating or checking it.
     */
    public EnhanceHomeViewModel getViewModel() {
        return mViewModel;
    }
}
