/*
 * Binding for a card that holds a VideoView and a guide dialog handler variable. Only the video
 * view is kept as a field, and the implementing class decides what storing the handler triggers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import app.ui.guide.dialog.GuideDialogFragment;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class VideoCardBinding extends ViewDataBinding {

    public final VideoView video;
    public GuideDialogFragment effectHandler;

    public VideoCardBinding(Object pContext, View view, int id,
                            RoundedConstraintLayout container,
                            TextView describeText,
                            VideoView video) {
        super(pContext, view, id);
        this.video = video;
    }

    public abstract void setEffectHandler(GuideDialogFragment pHolder);
}
