/*
 * Holds the text editor's state as LiveData: the entered text (fontName), the italic flag, menu
 * visibility and the current colour, which mirrors the style object. fontItems builds the font
 * list: a bundled montserrat entry first, then the catalog fonts. applyColor writes a colour into
 * both style and the text LiveData so they stay in step.
 */
package app.editor.text.item

import app.bitmap.getStringRes
import app.template.FontCatalog
import com.elmerio.photoeditor.edit.bean.FontInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import photoeditor.collage.maker.photo.editor.R

class TextEditorViewModel : ViewModel() {
    /**
     * Built on first access and then kept for the life of this view model.
     */
    val fontItems by lazy(FontItemsProvider)

    val fontName = MutableLiveData(DEFAULT_TEXT)
    val italic = MutableLiveData(false)
    val style = FlurryOutput()
    val visible = MutableLiveData(true)
    /**
     * Takes style's colour at construction. After that, only applyColor updates style and this
     * value together.
     */
    val text = MutableLiveData(style.color)

    /** The text's style, read by the editor as its text info. */
    val textInfo: FlurryOutput
        get() = style

    val loadingVisible = MutableLiveData(true)

    val bottomMenuVisible: MutableLiveData<Boolean>
        get() = visible

    fun setTextColor(color: String) = applyColor(color)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        // Disposes every subscription added to disposables when the view model is cleared.
        disposables.clear()
    }

    object FontItemsProvider : () -> List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>> {
        override fun invoke(): List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>> =
            FontCatalog.instance.editFontList.mapIndexed<FontInfo, eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>> { index, fontInfo ->
                FontItem(TextFontDataItem(fontInfo, index + 1))
            }.toMutableList().apply {
                // The local entry goes in at index 0, so each catalog font's number (index + 1)
                // equals its list position. For example, the first catalog font gets number 1 and
                // sits at position 1.
                add(0,TextFontLocalItem(TextFontLocalDataItem(R.drawable.montserrat_preview, R.font.montserrat, "montserrat")))
            }
    }

    companion object TextEditorCompanion {
        /**
         * Resolved once when the companion is first loaded. This is also the fallback text for
         * empty input.
         */
        val DEFAULT_TEXT = getStringRes(R.string.edit_text_double_tap_to_change)

        fun getDefaultText() = DEFAULT_TEXT
    }

    fun applyColor(color:String){
        style.color = color
        text.value = color
    }
}
