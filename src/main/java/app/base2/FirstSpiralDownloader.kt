/*
 * Queues a download for the template behind the first item of the first spiral group; an empty
 * group list, null or empty items, or an unknown template ends it with nothing queued.
 */
package app.base2

import app.download.DownloadTracker
import app.template.TemplateDataManager

fun downloadFirstSpiralResource() {
    val firstGroup =
        TemplateDataManager.sprialGroupList.firstOrNull()
    if (firstGroup != null) {
        firstGroup.items?.let {
            val firstItem = it.firstOrNull()
            if (firstItem != null) {
                val templateInfo = TemplateDataManager.getTemplate(firstItem)
                if (templateInfo != null) {
                    DownloadTracker.getInstance().download(templateInfo)
                }
            }
        }
    }
}
