/*
 * Abstract data-binding class for a layout; its constructor passes the binding component, root
 * view and count of observed local fields up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.inspiration.widget.AchievementItemView;

public abstract class AchievementItemBinding extends ViewDataBinding {


    public AchievementItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,AchievementItemView item
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

}
