/*
 * Handles callbacks for the shutter animation. On start, the thumbnail takes the plain shutter
 * background and the right button takes the full-size cancel background. On end or cancel, the
 * fragment's touch detector is re-enabled if one is set. Unlike BratanixShutterListener, the end
 * callback leaves the artwork as it was set at start.
 */
package app.beauty;

import android.animation.Animator;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import app.databinding.CameraHomeBaseBinding;
import app.ui.widget.transform.AnimatorListenerBase;
import app.ui.widget.transform.GestureDispatcher;

import photoeditor.collage.maker.photo.editor.R;

public final class ShutterAnimatorListener extends AnimatorListenerBase {

    public final CameraHomeFragment fragment;

    public ShutterAnimatorListener(CameraHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((CameraHomeBaseBinding) fragment.getBinding())
                .thumbImage
                .setImageResource(
                        R.drawable.btn_camera_shutter_background);
        ((CameraHomeBaseBinding) fragment.getBinding())
                .rightButton
                .setBackgroundResource(R.drawable.btn_camera_shutter_background_cancel);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GestureDispatcher detector = fragment.touchDetector;
        if (detector != null) {
            detector.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel repeats the end handling, so touch is re-enabled whether the animation finishes
        // or is interrupted.
        GestureDispatcher detector = fragment.touchDetector;
        if (detector != null) {
            detector.setEnabled(true);
        }
    }

}
