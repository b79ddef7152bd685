/*
 * Counts each feed position that binds a native ad once, logging one ad-chance event for it. The
 * owner fragment's itemPositions holds the positions already counted, and its adAdapter decides
 * whether a position holds an ad. onAdShown only writes a debug log.
 */
package app.collage.template;

import android.util.Log;

import ad.manager.NativeAdListenerAdapter;
import ad.logging.AdLogger;

import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter;


public final class AdViewListener extends NativeAdListenerAdapter {

  public final TemplateFeedFragment owner;

  public AdViewListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onAdBindView(int i) {
    // A position is added to itemPositions only after adAdapter confirms it is an ad. A bind at a
    // non-ad position is checked again on its next bind.
    if (!this.owner.itemPositions.contains(i)) {
      MoPubRecyclerAdapter adAdapter = this.owner.adAdapter;
      if (adAdapter != null && adAdapter.isAd(i)) {
        AdLogger.INSTANCE.logAdChance("Native_Template_Feed", kotlin.collections.MapsKt.emptyMap());
        this.owner.itemPositions.add(Integer.valueOf(i));
      }
    }
  }

  @Override
  public void onAdShown(int i) {
    String tag = TemplateFeedFragment.class.getSimpleName();
    Log.d(tag, "onAdShown: ");
  }
}
