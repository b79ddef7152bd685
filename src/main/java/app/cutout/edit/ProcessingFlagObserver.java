/*
 * Each time the observed flag turns true, portraitEnabled is set to false; a false value leaves it
 * unchanged.
 */
package app.cutout.edit;

import androidx.lifecycle.Observer;

import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

public final class ProcessingFlagObserver implements Observer<Boolean> {

    public final CutoutEditFragment fragment;

    public ProcessingFlagObserver(CutoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean bool) {
        if (bool.booleanValue()) {
            this.fragment.getViewModel().getPortraitEnabled().setValue(false);
        }
    }
}
