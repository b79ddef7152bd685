package app.bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import photoeditor.collage.maker.photo.editor.R;

/**
 * Stateless, so the shared INSTANCE is used. Sets enter right-in, exit left-out, pop enter left-in
 * and pop exit right-out. The receiver must be an androidx.navigation.AnimBuilder or the cast throws.
 */
public final class SlideAnimConfig extends Lambda implements Function1 {
   public static final SlideAnimConfig INSTANCE = new SlideAnimConfig();

   public SlideAnimConfig() {
      super(1);
   }

   // Applies slide-in / slide-out transitions for enter, exit, pop enter and pop exit.
   @Override
   public Object invoke(Object receiver) {

      androidx.navigation.AnimBuilder animBuilder = (androidx.navigation.AnimBuilder) receiver;
      animBuilder.setEnter(R.anim.translate_right_in);
      animBuilder.setExit(R.anim.translate_left_out);
      animBuilder.setPopEnter(R.anim.translate_left_in);
      animBuilder.setPopExit(R.anim.translate_right_out);
      return Unit.INSTANCE;
   }
}
