/*
 * Binds template thumbnails and badges onto home list views. loadTemplateImage starts a Glide
 * bitmap load into the ImageView and, on success, logs a show event and the load time.
 * bindProBadge and bindTextVisibility set view visibility from TemplateDataManager state and the
 * current VIP value. Each reads that state only when called, so the views reflect it as of the
 * call.
 */
@file:JvmName("TemplateImageBinder")

package app.template.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsLogger
import app.bitmap.StatsHelper
import app.bitmap.TemplateShowState
import app.billing.BillingRepository
import app.template.TemplateDataManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.elmerio.photoeditor.edit.bean.TemplateInfo

fun loadTemplateImage(templateInfo: TemplateInfo, imageView: ImageView) {
    // Glide refuses to start a load for a destroyed activity; a context that is not an Activity
    // skips this check.
    if (imageView.context is Activity && (imageView.context as Activity).isDestroyed) {
        return
    }

    Glide.with(imageView.context)
        .asBitmap()
        .load(TemplateDataManager.getThumbnailUrl(templateInfo))
        .encodeFormat(Bitmap.CompressFormat.WEBP)
        .placeholder(TemplateDataManager.getPreviewDrawable(templateInfo))
        .priority(Priority.HIGH)
        .override(600, 800)
        .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
            // Reset when loading starts, so the logged duration runs from the start of the load to
            // onResourceReady.
            private var startTime = System.currentTimeMillis()
            override fun onLoadFailed(errorDrawable: Drawable?) {
                startTime = System.currentTimeMillis()
                imageView.setImageDrawable(errorDrawable)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
                startTime = System.currentTimeMillis()
            }

            override fun onResourceLoading(placeholder: Drawable?) {
                startTime = System.currentTimeMillis()
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                imageView.setImageBitmap(resource)
                // Sends the show status, the order as "random" when the template list was changed
                // and "fix" otherwise, the element name, and the template's index as a string.
                AnalyticsLogger.logEvent(
                    "homepage_template_show_success",
                    mapOf(
                        Pair(
                            "status",
                            StatsHelper.INSTANCE.getTemplateShowFlag(
                                templateInfo,
                                TemplateShowState.TEMPLATE_SHOW_SUCCESS
                            )
                        ),
                        Pair(
                            "order",
                            if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
                        ),
                        Pair("name", templateInfo.elementName),
                        Pair(
                            "number",
                            TemplateDataManager.getTemplateIndex(templateInfo)
                                .toString()
                        )
                    )
                )
                Log.d(
                    "setImageUri",
                    TemplateDataManager.getThumbnailUrl(templateInfo).toString() + " onResourceReady:" + (System.currentTimeMillis() - startTime) + " "
                )
            }
        })
}

fun bindProBadge(pro: TextView, rewardVideo: ImageView, templateInfo: TemplateInfo) {
    val isDownloaded = TemplateDataManager.containsElement(templateInfo)

    val isProUnlocked = TemplateDataManager.isLockedTemplate(templateInfo)

    val isRewardUnlocked = TemplateDataManager.isUnLockRewardVideo(templateInfo)

    // Null before billing emits, which is treated as not VIP.
    val isVipOrSuperPro =
        BillingRepository.getInstance().vipLiveData.value ?: false


    // Because && binds tighter than ||, the pro label shows when the template is downloaded, or
    // when the user is VIP and the reward is unlocked. Otherwise a locked template shows only
    // rewardVideo, and the rest show neither. For example, a template that is not downloaded,
    // viewed by a non-VIP user and locked, gets pro GONE and rewardVideo VISIBLE.
    if (isDownloaded || isVipOrSuperPro && isRewardUnlocked) {
        pro.visibility = View.VISIBLE
        rewardVideo.visibility = View.GONE
    } else if (isProUnlocked) {
        pro.visibility = View.GONE
        rewardVideo.visibility = View.VISIBLE
    } else {
        pro.visibility = View.GONE
        rewardVideo.visibility = View.GONE
    }

}

fun bindTextVisibility(textView: TextView, templateInfo: TemplateInfo) {
    // The label shows only for templates that TemplateDataManager already contains.
    textView.visibility =
        if (TemplateDataManager.containsElement(templateInfo))
            View.VISIBLE else View.GONE
}
