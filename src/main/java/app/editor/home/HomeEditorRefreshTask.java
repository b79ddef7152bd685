/*
 * Wraps the home editor fragment's setupImageView call in a Runnable, so it can be handed to
 * anything that runs Runnables later.
 */
package app.editor.home;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

public final class HomeEditorRefreshTask implements Runnable {
    public final HomeEditorFragment fragment;

    public HomeEditorRefreshTask(HomeEditorFragment homeEditorFragment) {
        this.fragment = homeEditorFragment;
    }

    @Override
    public final void run() {
        this.fragment.setupImageView();
    }
}
