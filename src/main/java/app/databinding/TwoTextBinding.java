/*
 * Declares a binding for two TextViews, each reachable under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnTextPremiumTitle;
    public final TextView firstText;
    @NonNull
    public final TextView tvDesc;
    public final TextView secondText;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnTextPremiumTitle, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTextPremiumTitle = btnTextPremiumTitle;
        this.tvDesc = tvDesc;
        // Aliases are set after their sources, so secondText is the same view as tvDesc and
        // firstText is the same view as btnTextPremiumTitle.
        this.secondText = this.tvDesc;
        this.firstText = this.btnTextPremiumTitle;
    }
}
