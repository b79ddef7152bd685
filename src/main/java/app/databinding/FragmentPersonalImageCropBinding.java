/*
 * Abstract binding base for an image crop screen. It keeps the UCropView plus a
 * PersonalImageCropFragment variable that subclasses handle through the abstract setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalImageCropFragment;
import com.elmerio.photoeditor.edit.ui.crop.view.UCropView;

public abstract class FragmentPersonalImageCropBinding extends ViewDataBinding {
    public final UCropView ucrop;
    /**
     * Starts null and is public, so it can be read directly once something assigns it.
     */
    public PersonalImageCropFragment mFragment;
    public FragmentPersonalImageCropBinding(Object bindingComponent, View root, int localFieldCount
            , View panelWrapper
            , UCropView cropView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.ucrop = cropView;
    }
    public abstract void setFragment(PersonalImageCropFragment fragment);

}
