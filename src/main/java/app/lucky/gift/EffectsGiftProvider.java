/*
 * Offers one fixed effect gift, either for an empty slot once the index reaches the threshold or
 * in place of an existing effect gift.
 */
package app.lucky.gift;

import kotlin.jvm.internal.Intrinsics;

/**
 * An Effects Gift Provider. Provides a certain pre-set gift.
 */
public final class EffectsGiftProvider implements GiftProvider {

  public final EffectGift effectsGift;
  public final int threshold;

  public EffectsGiftProvider(EffectGift effectsGift, int threshold) {
    super();
    Intrinsics.checkNotNullParameter(effectsGift, "effectsGift");
    this.effectsGift = effectsGift;
    this.threshold = threshold;
  }

  /**
   * With threshold 3: index 2 and null gives null, index 3 and null gives the effect gift, and any
   * non-effect gift gives null.
   */
  @Override public Gift select(int index, Gift gift) {
    if (gift == null) {
      if (index >= threshold) {
        return effectsGift;
      }
    } else if (gift instanceof EffectGift) {
      return effectsGift;
    }

    return null;
  }
}
