/*
 * Shows a short toast from the application context, cancelling the previous one first so that only
 * the latest message stays on screen.
 */
package app.bitmap;

import android.widget.Toast;

import com.elmerio.photoeditor.PhotoApplication;

public final class ToastHelper {
   public static Toast toast;
   public static final ToastHelper INSTANCE = new ToastHelper();

   public final void showToast(int res) {

      String message = PhotoApplication.Companion.getInstance().getString(res);
      showToast(message);
   }

   public final void showToast(String msg) {

      Toast current = toast;
      if (current != null) {
         current.cancel();
      }

      // A duration of 0 is Toast.LENGTH_SHORT.
      toast = Toast.makeText(PhotoApplication.Companion.getInstance(), msg, 0);
      current = toast;
      if (current != null) {
         current.show();
      }

   }
}
