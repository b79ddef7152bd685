/*
 * Extends EffectDownloadable with starting a download for an effect item, a nullable progress
 * value and several URLs.
 */
package com.elmerio.photoeditor.download

import app.editor.menu.EffectItem

interface MultiEffectDownloadable : EffectDownloadable{
    fun startDownload(effectItem: EffectItem)
    fun getDownloadProgress(): Int?
    fun getDownloadUrls(): List<String>
}
