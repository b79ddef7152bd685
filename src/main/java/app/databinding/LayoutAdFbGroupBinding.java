/*
 * Abstract binding base whose only state is an EditSaveFragment variable in mFragment, filled by a
 * subclass's setFragment; this class has no getter for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

public abstract class LayoutAdFbGroupBinding extends ViewDataBinding {

    public EditSaveFragment mFragment;

    public LayoutAdFbGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setFragment(EditSaveFragment fragment);

}
