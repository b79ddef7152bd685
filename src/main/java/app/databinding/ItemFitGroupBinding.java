/*
 * Declares the effect item binding, with a selection overlay, a name, a thumbnail and a state
 * view, plus a boxed selected-state variable. Three fields are second names for others.
 * getSelectedState and setSelectedState wrap the variable and its abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.widget.EffectItemStateView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemFitGroupBinding extends ViewDataBinding {
    @NonNull
    public final View bgSelect;
    @NonNull
    public final TextView effectName;
    public final TextView title;
    @NonNull
    public final RoundImageView effectThumb;
    public final RoundImageView img;
    @Nullable
    public final EffectItemStateView effectVipItemView;
    public final EffectItemStateView effectStateView;
    @Nullable
    public Boolean mIsSelectedState;

    public ItemFitGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EffectItemStateView effectVipItemView, RoundImageView effectThumb, View bgSelect
        , TextView effectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgSelect = bgSelect;
        this.effectName = effectName;
        this.effectThumb = effectThumb;
        this.effectVipItemView = effectVipItemView;
        // Aliases follow their sources: img is effectThumb, effectStateView is effectVipItemView
        // and title is effectName. effectStateView is null whenever effectVipItemView is.
        this.img = this.effectThumb;
        this.effectStateView = this.effectVipItemView;
        this.title = this.effectName;
    }

    public abstract void setIsSelectedState(@Nullable Boolean isSelectedState);

    /**
     * Returns mIsSelectedState as stored, which may be null.
     */
    @Nullable
    public Boolean getSelectedState() {
        return mIsSelectedState;
    }

    /**
     * Forwards to the abstract setter, so any subclass behavior applies to both names.
     */
    public void setSelectedState(@Nullable Boolean selectedState) {
        setIsSelectedState(selectedState);
    }
}
