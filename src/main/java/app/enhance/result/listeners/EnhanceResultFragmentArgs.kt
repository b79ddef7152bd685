/*
 * Rebuilds the result screen's arguments from the bundle written by EnhanceHomeFragmentDirections.
 * It requires the "image_path" key to exist but accepts a null Uri stored under it.
 */
package app.enhance.result.listeners

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EnhanceResultFragmentArgs(
  val imagePath: Uri?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnhanceResultFragmentArgs {
      // Sets the class loader so the parcelled Uri can be unmarshalled.
      bundle.classLoader = EnhanceResultFragmentArgs::class.java.classLoader
      val __imagePath : Uri?
      if (bundle.containsKey("image_path")) {
        // Uri implements Parcelable, so this branch is taken and the throw below is not reached
        // for this type.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __imagePath = bundle.get("image_path") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue")
      }
      return EnhanceResultFragmentArgs(__imagePath)
    }
  }

}
