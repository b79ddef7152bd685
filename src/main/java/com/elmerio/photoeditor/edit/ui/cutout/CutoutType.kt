package com.elmerio.photoeditor.edit.ui.cutout

/**
 * The template a portrait cut-out is made for; type is sent under "key_cutout_type" and matches
 * the BoardMode label.
 */
enum class CutoutType(val type: String) {
    Portrait("portrait"),
    Spiral("spiral")
}
