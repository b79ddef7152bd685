/*
 * Glide bitmap callback for a template whose preview must be fetched before it can be applied.
 * Once the bitmap is ready, it reports the template click, records the template's name as
 * selected, and runs the template's click action on the hosting activity.
 */
package app.editor.inspiration;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import app.inspiration.item.InspirationItem;
import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class TemplateImageLoadListener implements RequestListener<Bitmap> {
    public final InspirationItem item;
    public final InspirationEditorFragment fragment;
    /**
     * item is the one reported and selectedItem the one applied. The list observer passes the same
     * object for both.
     */
    public final InspirationItem selectedItem;
    /**
     * Adapter position of the item, sent with the click report.
     */
    public final int position;

    public TemplateImageLoadListener(InspirationItem item, InspirationEditorFragment fragment, InspirationItem selectedItem, int position) {
        this.item = item;
        this.fragment = fragment;
        this.selectedItem = selectedItem;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling. Nothing is selected or
        // applied.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        androidx.fragment.app.FragmentActivity lifecycleActivity = this.fragment.getActivity();
        // Without an attached activity the ready bitmap is ignored, and nothing is reported or
        // applied.
        if (lifecycleActivity != null) {
            this.fragment.reportEffectClick(this.item, this.position, true);
            InspirationEditorFragment inspirationEditorFragment = this.fragment;
            EffectItem effectItem = this.selectedItem.data;
            inspirationEditorFragment.setSelectedEffectName(effectItem.getName());
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity, "it1");
            effectItem.handleClick(lifecycleActivity);
        }
        // Returning true tells Glide the result is handled, so no target is given the bitmap.
        return true;
    }
}
