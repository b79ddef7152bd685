package app.editor.text.item

import app.bitmap.getStringRes
import app.template.FontCatalog
import com.elmerio.photoeditor.edit.bean.FontInfo
import k.t.i0
import k.t.u0
import photoeditor.collage.maker.photo.editor.R

class TextEditorViewModel : u0() {
    val fontItems by lazy(FontItemsProvider)

    val fontName = i0(DEFAULT_TEXT)
    val italic = i0(false)
    val style = FlurryOutput()
    val visible = i0(true)
    val text = i0("")

    private val disposables = n.a.o.a()

    override fun b() {
        disposables.a()
    }

    object FontItemsProvider : () -> List<m.a.b.m.b<*>> {
        override fun invoke(): List<m.a.b.m.b<*>> =
            FontCatalog.instance.editFontList.mapIndexed<FontInfo, m.a.b.m.b<*>> { index, fontInfo ->
                FontItem(TextFontDataItem(fontInfo, index + 1))
            }.toMutableList().apply {
                add(0,TextFontLocalItem(TextFontLocalDataItem(R.drawable.montserrat_preview, R.font.montserrat, "montserrat")))
            }
    }

    companion object TextEditorCompanion {
        val DEFAULT_TEXT = getStringRes(R.string.edit_text_double_tap_to_change)

        fun getDefaultText() = DEFAULT_TEXT
    }

    fun applyColor(color:String){
        style.color = color
        text.b(color)
    }
}
