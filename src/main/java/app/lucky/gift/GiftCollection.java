/*
 * Tracks which effect gifts are collected, whether one can be unlocked, and stores new ones.
 */
package app.lucky.gift;

import java.util.List;

/**
 * Collection of effect gifts.
 */
public interface GiftCollection {

  public boolean isCollected(EffectGift gift);

  public boolean canUnlock(EffectGift gift);

  public void addGift(EffectGift gift);

  public List<EffectGift> getGifts();
}
