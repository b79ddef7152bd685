/*
 * A CropListener that only keeps the UCropView it was built with; its body adds nothing else.
 */
package photo.crop.view;

import com.elmerio.photoeditor.edit.ui.crop.view.UCropView;

import photo.crop.callback.CropListener;

public class CropViewCallback implements CropListener {

    public final UCropView cropView;

    public CropViewCallback(UCropView cropView) {
        this.cropView = cropView;
    }

}
