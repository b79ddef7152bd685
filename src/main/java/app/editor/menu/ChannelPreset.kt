/*
 * Describes a named channel preset with its items and bar colour, and holds two shared presets.
 * There is no equals override, so presets compare by identity and the same instance must be
 * reused.
 */
package app.editor.menu

import app.template.ElementList

class ChannelPreset(
    override val elementName: String,
    override val elementShowName: String,
    private val itemList: List<String>,
    val barColor: String
) : ElementList<String> {
    override fun getItems(): List<String> = itemList


    companion object {
        private val NONE = ChannelPreset("none", "NONE", listOf("none"), "#2b2e3d")
        private val RGB = ChannelPreset("rgb", "RGB", listOf("rgb", "rg", "rb", "gb", "gr"), "#2b2e3d")

        fun getNone(): ChannelPreset {
            return NONE
        }

        fun getRgb(): ChannelPreset {
            return RGB
        }
    }
}
