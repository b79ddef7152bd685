package app.base2

import app.download.DownloadTracker
import app.template.TemplateDataManager

/**
 * Only the first item of the first spiral group is downloaded. An empty or null list, or an
 * unknown template, does nothing.
 */
fun downloadFirstSpiralResource() {
    val firstOrNull =
        TemplateDataManager.sprialGroupList.firstOrNull()
    if (firstOrNull != null) {
        firstOrNull.items?.let {
            val firstOrNull2 = it.firstOrNull()
            if (firstOrNull2 != null) {
                val templateInfo = TemplateDataManager.getTemplate(firstOrNull2)
                if (templateInfo != null) {
                    DownloadTracker.getInstance().download(templateInfo)
                }
            }
        }
    }
}
