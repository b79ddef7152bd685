/*
 * Ends a successful scan by stopping scanning and warning when no portrait was found, then hands a
 * mask bitmap to the fragment.
 */
package app.editor.portrait

import android.graphics.Bitmap
import photoeditor.collage.maker.photo.editor.R

fun ScanSuccessHandler.portraitDetectionJob(noPortraitDetected: Boolean, croppedBitmap: Bitmap?) {
  fragment.stopScanning()
  if (noPortraitDetected) {
    fragment.showMessageDialog(fragment.getString(R.string.inspiration_portrait_no_portrait_detected),
      bitmap)
  }
  fragment.stopScanning()
  // Uses the original bitmap when no portrait was found or the crop is null.
  fragment.onMaskLoaded((if (noPortraitDetected) bitmap else croppedBitmap) ?: bitmap)
}
