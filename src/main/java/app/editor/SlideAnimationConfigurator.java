package app.editor;

import r.r_2;
import r.z.c.j_2;
import r.z.c.l_2;

/**
 * Applies the slide-in / slide-out animations to the given animation builder.
 */
public final class SlideAnimationConfigurator extends l_2 implements r.z.b.l_2 {
    public static final SlideAnimationConfigurator INSTANCE = new SlideAnimationConfigurator();

    public SlideAnimationConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The forward pair is right-in with left-out, and the reverse pair is left-in with
        // right-out.
        k.x.b builder = (k.x.b) receiver;
        j_2.c(builder, "$receiver");
        // These are set in the order a, b, c, d; keep each resource on the same setter.
        builder.a(photoeditor.collage.maker.photo.editor.R.anim.slide_right_in);
        builder.b(photoeditor.collage.maker.photo.editor.R.anim.slide_left_out);
        builder.c(photoeditor.collage.maker.photo.editor.R.anim.slide_left_in);
        builder.d(photoeditor.collage.maker.photo.editor.R.anim.slide_right_out);
        // All the work is done on the builder; r_2.a is the fixed result.
        return r_2.a;
    }
}
