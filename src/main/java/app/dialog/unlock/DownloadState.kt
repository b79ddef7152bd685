/*
 * Declares four singleton states a download can be in.
 */
package app.dialog.unlock

sealed class DownloadState {
    object Idle : DownloadState()
    object Downloading : DownloadState()
    object Downloaded : DownloadState()
    object Failed : DownloadState()
}
