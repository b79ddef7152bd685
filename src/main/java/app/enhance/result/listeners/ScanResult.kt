/*
 * Pairs an enhancement state with its result bitmap; states without a result carry null.
 */
package app.enhance.result.listeners

import android.graphics.Bitmap

data class ScanResult(val scanType: ScanType, val bitmap: Bitmap?) {
  sealed class ScanType {
    object Idle : ScanType()
    object Scanning : ScanType()
    object Success : ScanType()
    object Failure : ScanType()
  }
}
