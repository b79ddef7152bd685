package collage.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the delete icon of a picked photo to a circle.
 */
final class Element extends ViewOutlineProvider {
   static final Element INSTANCE = new Element();

   @Override
   public void getOutline(View view, Outline outline) {
      outline.setOval(0, 0, view.getWidth(), view.getHeight());
   }
}
