/*
 * Abstract binding for a filter item that shows a preview image, a name, a circular progress view
 * and several overlay icons inside a RoundLayout. The constructor receives sixteen arguments but
 * stores only ten views. The three Guideline arguments are not kept; they only position other
 * views in the layout, so no field refers to them. No bindable variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress;
import com.elmerio.photoeditor.edit.ui.filter.widget.RoundLayout;
import com.elmerio.photoeditor.widget.RoundedImageView;

public abstract class ViewEditorFilterBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView adWatch;

    @NonNull
    public final AppCompatImageView frontImage;

    @NonNull
    public final CircleProgress circleProgress;

    @NonNull
    public final AppCompatImageView download;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final TextView filterShowName;

    @NonNull
    public final RoundedImageView imgPro;

    @NonNull
    public final AppCompatImageView mask;


    @NonNull
    public final AppCompatImageView maskIcon;

    @NonNull
    public final RoundLayout roundLayout;

    public ViewEditorFilterBinding(@Nullable Object obj,
                                 @NonNull View view,
                                 int visibility,
                                 AppCompatImageView backImage,
                                 AppCompatImageView frontImage,
                                 CircleProgress circleProgress,
                                 AppCompatImageView leftImage,
                                 AppCompatImageView rightImage,
                                 TextView nameText,
                                 Guideline visibleConverLine,
                                 Guideline downloadingLine,
                                 Guideline visibleIvLine,
                                 RoundedImageView previewImage,
                                 AppCompatImageView checkImage,
                                 AppCompatImageView lockImage,
                                 RoundLayout roundLayout) {
        // The int argument named visibility is passed to ViewDataBinding as its local field count;
        // nothing here uses it as a view visibility.
        super(obj, view, visibility);
        // Several arguments are stored under other names: backImage becomes adWatch, leftImage
        // becomes download, nameText becomes filterShowName, previewImage becomes imgPro,
        // checkImage becomes mask and lockImage becomes maskIcon. frontImage, circleProgress,
        // rightImage and roundLayout keep their names.
        this.adWatch = backImage;
        this.frontImage = frontImage;
        this.circleProgress = circleProgress;
        this.download = leftImage;
        this.rightImage = rightImage;
        this.filterShowName = nameText;
        this.imgPro = previewImage;
        this.mask = checkImage;
        this.maskIcon = lockImage;
        this.roundLayout = roundLayout;
    }
}
