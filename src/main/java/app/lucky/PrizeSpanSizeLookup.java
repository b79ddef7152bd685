/*
 * Span sizes for the prizes grid: effect items and gift cards take one span, and every other item
 * takes three.
 */
package app.lucky;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmerio.photoeditor.lucky.LuckyPrizesActivity;

import app.lucky.ui.EffectItem;
import app.lucky.ui.GiftCardItemHolder;

public final class PrizeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup  {
    public final LuckyPrizesActivity activity;

    public PrizeSpanSizeLookup(final LuckyPrizesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int n) {
        final Object item = this.activity.adapter.getItem(n);
        // The item is looked up by position in the activity's adapter, so position n must exist
        // there.
        return !(item instanceof EffectItem) && !(item instanceof GiftCardItemHolder) ? 3 : 1;
    }
}
