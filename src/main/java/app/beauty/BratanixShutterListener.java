/*
 * Swaps the camera home screen's shutter artwork during a shutter animation and re-enables the
 * fragment's touch detector once the animation ends or is cancelled. On start the thumbnail shows
 * the plain shutter background. On end it shows a white variant when type is "Sticker" and the
 * regular variant otherwise. The right button then gets the small cancel background.
 */
package app.beauty;

import android.animation.Animator;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import app.databinding.CameraHomeBaseBinding;
import app.ui.widget.transform.AnimatorListenerBase;
import app.ui.widget.transform.GestureDispatcher;

import photoeditor.collage.maker.photo.editor.R;

public final class BratanixShutterListener extends AnimatorListenerBase {

    public final CameraHomeFragment fragment;
    public final String type;

    public BratanixShutterListener(CameraHomeFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((CameraHomeBaseBinding) fragment.getBinding())
                .thumbImage
                .setImageResource(
                        R.drawable.btn_camera_shutter_background);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The constant comes first, so a null type selects the regular image instead of throwing.
        if ("Sticker".equals(type)) {
            ((CameraHomeBaseBinding) fragment.getBinding())
                    .thumbImage
                    .setImageResource(
                            R.drawable.btn_camera_shutter_bratanix_white);
        } else {
            ((CameraHomeBaseBinding) fragment.getBinding())
                    .thumbImage
                    .setImageResource(
                            R.drawable.btn_camera_shutter_bratanix);
        }
        ((CameraHomeBaseBinding) fragment.getBinding())
                .rightButton
                .setBackgroundResource(R.drawable.btn_camera_shutter_background_cancel_small);
        ((CameraHomeBaseBinding) fragment.getBinding()).rightButton.requestLayout();
        // Touch input is re-enabled on both end and cancel, and only when the fragment has a
        // detector set.
        GestureDispatcher detector = fragment.touchDetector;
        if ((detector != null)) {
            detector.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        GestureDispatcher detector = fragment.touchDetector;
        if ((detector != null)) {
            detector.setEnabled(true);
        }
    }

}
