/*
 * Reacts to a Boolean flag from the owner feed. True removes any ads from the ad adapter and
 * redraws it. False has the owner load its feed ad placement.
 */
package app.collage.template;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateFlowObserver implements Observer<Boolean> {
    public final TemplateFeedFragment owner;

    public TemplateFlowObserver(TemplateFeedFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Boolean bool) {
        Log.d("TemplatesNewFragment", "initTemplateFlow: "+bool);
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // Both adapter steps are null-checked because adAdapter can be null. The notify after
        // clearAds makes the list drop the removed ad rows.
        if (bool.booleanValue()) {
            MoPubRecyclerAdapter adAdapter = this.owner.adAdapter;
            if (adAdapter != null) {
                adAdapter.clearAds();
            }
            RecyclerView.Adapter adAdapter2 = this.owner.adAdapter;
            if (adAdapter2 != null) {
                adAdapter2.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Reached only when the flag is false, since the true branch always returns first.
        this.owner.loadFeedAdPlacement();
    }
}
