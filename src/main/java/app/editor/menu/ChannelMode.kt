/*
 * Describes a named channel mode with a display name, abbreviation, bar colour and item list. Two
 * modes are equal when their element names match, and getOriginal returns one shared default.
 */
package app.editor.menu

import app.template.ElementList

class ChannelMode(
    override val elementName: String,
    override val elementShowName: String,
    val abbrName: String,
    val barColor: String,
    private val itemList: List<String>
) : ElementList<String> {
    override fun getItems(): List<String> = itemList


    override fun equals(other: Any?): Boolean {
        if (other is ChannelMode) {
            return this.elementName == other.elementName
        }
        // Any other type falls back to identity comparison, so the result is false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return elementName.hashCode()
    }

    companion object {
        private val ORIGINAL = ChannelMode("Original", "NONE", "", "#5E48F7", listOf("Original"))

        fun getOriginal(): ChannelMode {
            return ORIGINAL
        }
    }
}
