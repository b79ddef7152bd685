package app.portrait

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cutout.edit.CutoutMode
import app.editor.inspiration.BoardMode

/**
 * State of the portrait cut-out page, read from its arguments: a cached picture
 * ("extra_is_for_get_pic_path") from the editor, or a picked uri ("extra_is_for_get_pic_uri") from
 * InspirationPortraitActivity. The tool mode is kept under "cutout_mode" like CutoutEditViewModel.
 */
class PortraitViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val scanning = MutableLiveData(true)

    val currentMode = MutableLiveData(
        CutoutMode.values().firstOrNull { it.label == savedStateHandle.get<String>("cutout_mode") } ?: CutoutMode.REPAIR
    )

    val imagePath: String = savedStateHandle.get<String>("extra_is_for_get_pic_path") ?: ""

    val imageUri: Uri? = savedStateHandle.get<Uri>("extra_is_for_get_pic_uri")

    val fromUri: Boolean = savedStateHandle.get<Boolean>("key_is_from_photo_pick") ?: false

    val templateName: String? = savedStateHandle.get<String>("extra_template_name")

    /** A missing or unknown type falls back to Portrait. */
    val templateType: BoardMode =
        if (savedStateHandle.get<String>("key_cutout_type") == BoardMode.Spiral.label) BoardMode.Spiral else BoardMode.Portrait

    fun setCutoutMode(mode: CutoutMode) {
        currentMode.value = mode
        savedStateHandle["cutout_mode"] = mode.label
    }
}
