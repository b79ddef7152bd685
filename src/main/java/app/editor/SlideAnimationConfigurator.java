package app.editor;

import androidx.navigation.AnimBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the slide-in / slide-out animations to the given animation builder.
 */
public final class SlideAnimationConfigurator extends Lambda implements Function1 {
    public static final SlideAnimationConfigurator INSTANCE = new SlideAnimationConfigurator();

    public SlideAnimationConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The forward pair is right-in with left-out, and the reverse pair is left-in with
        // right-out.
        AnimBuilder builder = (AnimBuilder) receiver;
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        // These are set in the order a, b, c, d; keep each resource on the same setter.
        builder.setEnter(photoeditor.collage.maker.photo.editor.R.anim.slide_right_in);
        builder.setExit(photoeditor.collage.maker.photo.editor.R.anim.slide_left_out);
        builder.setPopEnter(photoeditor.collage.maker.photo.editor.R.anim.slide_left_in);
        builder.setPopExit(photoeditor.collage.maker.photo.editor.R.anim.slide_right_out);
        // All the work is done on the builder; Unit is the fixed result.
        return Unit.INSTANCE;
    }
}
