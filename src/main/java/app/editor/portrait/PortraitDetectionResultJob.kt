/*
 * Handles a failed scan by showing the message and reloading the original bitmap.
 */
package app.editor.portrait

fun ScanFailHandler.portraitDetectionResultJob(string: String) {
  fragment.showMessageDialog(string, bitmap)
  fragment.stopScanning()
  fragment.onMaskLoaded(bitmap)
  fragment.stopScanning()
}
