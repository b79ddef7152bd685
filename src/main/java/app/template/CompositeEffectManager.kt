/*
 * Fans gift operations out over a fixed list of gift collections: getGifts joins all their gifts
 * in list order, addGift hands the gift to every collection, and canUnlock and isCollected return
 * true once any collection does, stopping at that one.
 */
package app.template

import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection

internal class CompositeEffectManager : GiftCollection {

    override fun getGifts(): List<EffectGift> {
        val list = mutableListOf<EffectGift>()
        collections.forEach{
            list.addAll(it.getGifts())
        }
        return list
    }

    override fun addGift(effectsGift: EffectGift) {
        collections.forEach {
            it.addGift(effectsGift)
        }
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        return collections.any {
            it.canUnlock(effectsGift)
        }
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        return collections.any {
            it.isCollected(effectsGift)
        }
    }

    companion object {
        /**
         * Shared by every instance; its order sets the order of getGifts' result, and an empty
         * list would make both checks return false.
         */
        private val collections = listOf<GiftCollection>(
            FilterCatalog.instance,
            StickerRepository.getInstance(),
            FontCatalog.instance,
            BackgroundEffectManager.instance,
            CollageManager.instance,
            GlitchRepository.instance,
            BlurEffectManager.instance,
            BrushManager.instance,
            FrameEffectManager.instance,
            BrataNixRepository,
            TemplateDataManager
        )
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CompositeEffectManager()
        }
    }


}
