/*
 * Feeds template download progress into the view model's loadResult, held at 90 at most, and on
 * finish loads the template or sets -1 for failure.
 */
package app.editor.template.detail

import app.download.DownloadListener
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment

// 模板下载监听回调
class TemplateDownloadListener(private val fragment: TemplateDetailEditorFragment) : DownloadListener {

  override fun onDownloadWillStart(downloadable: Downloadable?) {
  }

  override fun onDownloadProgressUpdate(downloadable: Downloadable?, progress: Int) {
    if (fragment.viewModel.loadResult.value == progress) {
      return
    }

    // Once 90 is reached, later updates are ignored, leaving the remaining range for loading the
    // resources.
    if (fragment.viewModel.loadResult.value == 90) {
      return
    }

    // For example, progress 95 is stored as 90.
    if (progress >= 90) {
      fragment.viewModel.loadResult.setValue(90)
    } else {
      fragment.viewModel.loadResult.setValue(progress)
    }
  }

  override fun onDownloadFinish(downloadable: Downloadable?, success: Boolean) {
    if (success) {
      // A successful download is expected to be a TemplateInfo, or this cast throws.
      val templateInfo = downloadable as TemplateInfo
      fragment.viewModel.loadTemplateResource(templateInfo)
    } else {
      fragment.viewModel.loadResult.setValue(-1)
    }
  }
}
