/*
 * Flexible-adapter item that shows one template preview. Binding loads the preview image with
 * Glide on full binds, then updates the effect view's state, rounded corner and pro tag, and
 * finally shows or hides a selection overlay based on the adapter's selection. Items compare equal
 * only to themselves.
 */
package app.inspiration.item;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

import app.bitmap.ScreenUtils;
import app.databinding.EditorInspirationItemBinding;
import app.template.TemplateDataManager;
import app.template.TemplateElement;
import app.editor.adapter.EffectViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds one template preview. The holder comes from createViewHolder and must be an EffectViewHolder
 * with a EditorItemTextFontLocalBinding, or the casts throw.
 */
public final class InspirationItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    /**
     * Template whose preview URI, downloadable info and unlock need drive every bind; getEffect
     * exposes it.
     */
    public final TemplateElement data;

    public TemplateElement getEffect() {
        return data;
    }
    public final float cornerRadius;

    public InspirationItem(TemplateElement data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // The corner radius is 4 dp converted to pixels once, at construction.
        cornerRadius = ScreenUtils.dpToPx(4f);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.editor_inspiration_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(itemView);
        Intrinsics.checkNotNull(adapter);
        return new EffectViewHolder(itemView, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
            RecyclerView.ViewHolder vh,
            int position,
            List payloads) {
        // The cast comes before the null checks, so a null holder passes the cast and then fails
        // the check; a holder not made by createViewHolder throws ClassCastException.
        EffectViewHolder holder = (EffectViewHolder) vh;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(vh, "holder");
        Log.d("InspirationItem", "bindViewHolder: " + this.data.previewUri);
        // Only a full bind with no payloads reloads the image; a partial update skips Glide but
        // still refreshes state, tags and the overlay.
        if (payloads == null || payloads.isEmpty()) {
            Object payload = this.data.getDownloadable();
            // A TemplateInfo download gets a placeholder drawable from TemplateDataManager while
            // loading; anything else gets effect_image_holder if the load fails.
            if (payload instanceof TemplateInfo) {
                com.bumptech.glide.Glide.with(holder.itemView).load(this.data.previewUri)
                        .placeholder(TemplateDataManager.INSTANCE.getPreviewDrawable((TemplateInfo) payload))
                        .into(((EditorInspirationItemBinding) holder.getBinding()).image);
            } else {
                com.bumptech.glide.Glide.with(holder.itemView).load(this.data.previewUri)
                        .error(R.drawable.effect_image_holder)
                        .into(((EditorInspirationItemBinding) holder.getBinding()).image);
            }
        }
        holder.getEffectView().handleEffectState(this.data);
        holder.getEffectView().setImageProLeftTopRound(this.cornerRadius);
        // The locked and watch-video flags are only touched when needsUnlockDialog() is true.
        if (this.data.needsUnlockDialog()) {
            holder.getEffectView().showDownloadTag(false);
            holder.getEffectView().setProTagVisible(true);
        }
        // Both branches set the mask's visibility because holders are recycled. Selected positions
        // get the overlay at 0.7 alpha.
        if (adapter.isSelected(position)) {
            View mask = ((EditorInspirationItemBinding) holder.getBinding()).divider;
            Intrinsics.checkNotNullExpressionValue(mask, "holder.dataBinding.mask");
            mask.setAlpha(0.7f);
            View maskView = ((EditorInspirationItemBinding) holder.getBinding()).divider;
            Intrinsics.checkNotNullExpressionValue(maskView, "holder.dataBinding.mask");
            maskView.setVisibility(View.VISIBLE);
            return;
        }
        View mask = ((EditorInspirationItemBinding) holder.getBinding()).divider;
        Intrinsics.checkNotNullExpressionValue(mask, "holder.dataBinding.mask");
        mask.setVisibility(View.GONE);
    }

    @Override
    public boolean equals(Object that) {
        // Identity equality means two items built from the same data are still distinct to the
        // adapter.
        return this == that;
    }
}
