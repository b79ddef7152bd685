/*
 * Builds the template list once its elements arrive. Each element gets a listener bound to the
 * fragment and is wrapped as a square or three-to-four item, and these items replace the template
 * adapter's data. When the editor view model allows ads, the recycler view becomes a two-column
 * staggered grid. The template adapter is then wrapped in a native ad adapter with fixed ad slots,
 * a renderer for the native ad layout and an exposure listener. On both paths, the fragment is
 * added as a listener of the template adapter.
 */
package app.editor.template.detail;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ad.logging.AdPlacements;
import photoeditor.collage.maker.photo.editor.R;
import ad.logging.ViewIds;
import ad.manager.AdController;

import app.editor.menu.EffectItem;
import app.editor.template.item.EffectTemplateItem;
import app.editor.template.item.ThreeToFourTemplateItem;
import app.template.TemplateElement;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener;
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

import java.util.ArrayList;
import java.util.List;

import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter;
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning;
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;

public final class TemplateListLoadObserver implements androidx.lifecycle.Observer<List<TemplateElement>> {
    public final TemplateListEditorFragment fragment;

    public TemplateListLoadObserver(TemplateListEditorFragment templateListEditorFragment) {
        this.fragment = templateListEditorFragment;
    }

    @Override
    public void onChanged(List<TemplateElement> list) {
        Log.d("TemplateListEditor", "initAdapter: finish");
        // A null list fails at this Kotlin null check before any item is built.
        Intrinsics.checkNotNullExpressionValue(list, "templateInfoList");
        Iterable<TemplateElement> iterable = list;
        ArrayList arrayList = new ArrayList();
        for (TemplateElement templateElement : iterable) {
            EffectItem.Listener effectItemListener = this.fragment.getEffectItemListener();
            // Each element's listener is replaced by one that combines the fragment with its
            // effect item listener.
            templateElement.listener = new LifecycleEventItemListener(this.fragment, effectItemListener);
            eu.davidea.flexibleadapter.items.AbstractFlexibleItem item;
            if (templateElement.templateInfo.getSquare()) {
                item = new EffectTemplateItem(templateElement, this.fragment);
            } else {
                item = new ThreeToFourTemplateItem(templateElement, this.fragment);
            }
            arrayList.add(item);
        }
        // The data set is filled before the ad wrapper is built, because the ad positions below
        // are computed from this adapter's item count.
        this.fragment.getTemplateAdapter().updateDataSet(arrayList);
        if (this.fragment.getEditorViewModel().canShowAd()) {
            eu.davidea.flexibleadapter.FlexibleAdapter templateAdapter = this.fragment.getTemplateAdapter();
            RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            RecyclerView recyclerView2 = this.fragment.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "mBinding.recyclerView");
            recyclerView2.setItemAnimator(null);
            String adUnitId = AdController.INSTANCE.resolvePlacement(AdPlacements.INSTANCE.getNativeQuinaryPlacement()).getAdUnitId();
            androidx.fragment.app.FragmentActivity lifecycleActivity = this.fragment.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity, "activity!!");
            // The binder maps the title, body, icon, media, options and call-to-action views of
            // the native ad layout by id; it is registered as the renderer further down.
            MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(R.layout.layout_native_ads_template).setTitleTextViewId(ViewIds.native_ad_title).setBodyTextViewId(ViewIds.body_text_view).setIconImageViewId(ViewIds.native_ad_icon_image).setMediaContentViewGroupId(ViewIds.media_view_container).setOptionsContentViewGroupId(ViewIds.ad_options_view).setCallToActionButtonId(ViewIds.native_ad_call_to_action).build();
            Intrinsics.checkNotNullExpressionValue(build, "MaxNativeAdViewBinder.Bu\u2026ion)\n            .build()");
            int index = 0;
            // IntRange is inclusive, so with 25 items the loop visits positions 0 through 25, one
            // past the last item.
            Iterable positions = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(0, templateAdapter.getItemCount()));
            MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning = new MoPubNativeAdPositioning.MoPubClientPositioning();
            for (Object position : positions) {
                int nextIndex = index + 1;
                // index counts loop turns, and Kotlin's overflow check throws if it goes negative.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int intValue = ((Number) position).intValue();
                int offset = intValue - 2;
                // every tenth item, starting at position 2, gets a native ad slot
                if (offset % 10 == 0) {
                    Log.d("TemplateListEditor", "index: " + index + "  position: " + intValue);
                    List<Integer> exposedPositions = this.fragment.exposedPositions;
                    // Each earlier ad shifts later items down by one, so positions 2, 12 and 22
                    // give ad slots 2, 13 and 24, with ten templates between ads.
                    int adPosition = offset / 10 + intValue;
                    exposedPositions.add(adPosition);
                    clientPositioning.addFixedPosition(adPosition);
                }
                index = nextIndex;
            }
            Log.d("TemplateListEditor", new StringBuilder("createMoPubClientPositioning: ").append(this.fragment.exposedPositions).toString());
            // The ad adapter wraps templateAdapter, so one adapter supplies both the template
            // items and the ad slots.
            this.fragment.adAdapter = new NativeAdRecyclerAdapter(adUnitId, lifecycleActivity, templateAdapter, clientPositioning);
            MoPubRecyclerAdapter adAdapter = this.fragment.adAdapter;
            if (adAdapter != null) {
                adAdapter.setAdLoadedListener(new TemplateListAdListener(this.fragment));
            }
            MoPubRecyclerAdapter adAdapter2 = this.fragment.adAdapter;
            androidx.fragment.app.FragmentActivity lifecycleActivity2 = this.fragment.getActivity();
            Intrinsics.checkNotNull(lifecycleActivity2);
            Intrinsics.checkNotNullExpressionValue(lifecycleActivity2, "activity!!");
            Intrinsics.checkNotNullParameter(lifecycleActivity2, "activity");
            Intrinsics.checkNotNull(adAdapter2);
            // The renderer is registered before the adapter is attached to the recycler view
            // below.
            adAdapter2.registerAdRenderer(build, lifecycleActivity2);
            RecyclerView recyclerView3 = this.fragment.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "mBinding.recyclerView");
            recyclerView3.setAdapter(this.fragment.adAdapter);
            // initAdapter runs only on the ad path, after the ad adapter is attached.
            this.fragment.initAdapter();
        }
        // This listener is added on both the ad and the no-ad path.
        this.fragment.getTemplateAdapter().addListener(this.fragment);
    }
}
