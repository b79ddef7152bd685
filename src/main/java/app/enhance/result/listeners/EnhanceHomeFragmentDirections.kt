/*
 * Builds the navigation action from the enhance home screen to the result screen. It packs the
 * chosen image Uri under "image_path", the same key EnhanceResultFragmentArgs.fromBundle reads
 * back.
 */
package app.enhance.result.listeners

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import photoeditor.collage.maker.photo.editor.R

class EnhanceHomeFragmentDirections private constructor() {
  private data class ActionEnhanceHomeFragmentToEnhanceResultFragment(
    val imagePath: Uri?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_enhanceHomeFragment_to_enhanceResultFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null Uri is still stored, so the key is always present.
      result.putParcelable("image_path", this.imagePath)
      return result
    }
  
  }
  
  companion object {
    fun actionEnhanceHomeFragmentToEnhanceResultFragment(imagePath: Uri?):
        NavDirections = ActionEnhanceHomeFragmentToEnhanceResultFragment(imagePath)
  }
}
