/*
 * Listens to an animation on the save screen and acts only when it ends; the cancel, repeat and
 * start callbacks are left empty.
 */
package app.edit.save;

import android.animation.Animator;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;

public final class SaveAnimatorListener implements Animator.AnimatorListener {
    public final EditSaveFragment fragment;

    public SaveAnimatorListener(EditSaveFragment editSaveFragment) {
        this.fragment = editSaveFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // The status is published only if saving had already finished when the animation ended;
        // otherwise this listener sends nothing.
        if (this.fragment.saveFinished) {
            // The value is 1 when the view model holds a saved file URI and 2 when that URI is
            // null.
            this.fragment.getShareViewModel().getSaveStatus().setValue(Integer.valueOf(this.fragment.getViewModel().getSavedFileUri() != null ? 1 : 2));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
