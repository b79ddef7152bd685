/*
 * Abstract binding base for a glitch filter list item that exposes its filter image, selected
 * mark, container, circular progress view and thumbnail as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress;

public abstract class ItemEditorGlitchBinding extends ViewDataBinding {

    public final AppCompatImageView filterImage;
    public final AppCompatImageView selectedMark;
    public final ConstraintLayout container;
    public final CircleProgress progress;
    public final ImageView thumb;


    public ItemEditorGlitchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView saveAction, ConstraintLayout closeAction, AppCompatImageView resetAction, ImageView beautyOption, CircleProgress progressAction) {
        super(_bindingComponent, _root, _localFieldCount);

        // Arguments are stored under other names: saveAction is filterImage, closeAction is
        // container, resetAction is selectedMark, beautyOption is thumb and progressAction is
        // progress.
        this.filterImage = saveAction;
        this.container = closeAction;
        this.selectedMark = resetAction;
        this.thumb = beautyOption;
        this.progress = progressAction;
    }
}
