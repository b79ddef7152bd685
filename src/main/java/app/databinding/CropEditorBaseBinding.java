/*
 * Exposes two recycler views from a crop editor layout and a slot for the owning fragment. The
 * constructor takes the layout's views by position, forwards binding setup to ViewDataBinding and
 * stores the two lists in final fields. The abstract setFragment is where a subclass takes the
 * fragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.crop.CropEditorFragment;
import com.elmerio.photoeditor.edit.ui.crop.view.UCropView;
import com.elmerio.photoeditor.edit.ui.crop.widget.RulerView;

public abstract class CropEditorBaseBinding extends ViewDataBinding {

    public final RecyclerView rotateRecyclerView;

    public final RecyclerView cropRecyclerView;

    /**
     * Public and initially null; binding code that reads it must check for null first.
     */
    public CropEditorFragment fragment;

    public CropEditorBaseBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    FrameLayout flipButton,
                                    AppCompatTextView rotationText,
                                    AppCompatTextView ratioText,
                                    RecyclerView ratioList,
                                    Guideline wideLine,
                                    RecyclerView rotationList,
                                    RulerView ruler,
                                    UCropView cropView) {
        super(bindingComponent, root, localFieldCount);

        // The list passed as ratioList is exposed as cropRecyclerView and the one passed as
        // rotationList as rotateRecyclerView; callers use the field names.
        this.cropRecyclerView = ratioList;
        this.rotateRecyclerView = rotationList;
    }

    public abstract void setFragment(CropEditorFragment fragment);
}
