/*
 * Holds one lucky-grid cell's amount, position and box type, and maps that type to its drawable.
 */
package app.lucky.engine

import photoeditor.collage.maker.photo.editor.R

class LuckyItem(@JvmField val amount: Int, @JvmField val position: Int, val type: LuckyBoxType) {

    enum class LuckyBoxType {
        BLUE_BOX, RED_BOX, PURPLE_BOX, BOMB
    }

    /**
     * Worked out on each read from type; the when covers all four enum values, so it needs no else
     * branch.
     */
    val iconRes: Int
        get() = when (type) {
            LuckyItem.LuckyBoxType.BLUE_BOX -> R.drawable.lucky_box_blue
            LuckyItem.LuckyBoxType.RED_BOX -> R.drawable.lucky_box_red
            LuckyItem.LuckyBoxType.PURPLE_BOX -> R.drawable.lucky_box_purple
            LuckyItem.LuckyBoxType.BOMB -> R.drawable.lucky_bomb
        }
}
