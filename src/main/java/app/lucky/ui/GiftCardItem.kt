package app.lucky.ui

import app.lucky.gift.Gift

/** A gift card prize of the lucky game: [brand] is its face value, [imageRes] its nine-piece puzzle. */
data class GiftCardItem(val name: String, val iconRes: Int, val brand: String, val imageRes: Int) : Gift {
    override fun getGiftName() = name
}
