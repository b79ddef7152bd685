/*
 * Runnable posted from FillPathConsumer; when run, it asks the owning fragment's view model to
 * show the minimum portrait preview.
 */
package app.cutout.edit;

import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

public final class DelayedRefreshTask implements Runnable {
    public final FillPathConsumer owner;

    public DelayedRefreshTask(FillPathConsumer consumer) {
        this.owner = consumer;
    }

    @Override
    public final void run() {
        this.owner.fragment.getViewModel().showMinPortraitPreview();
    }
}
