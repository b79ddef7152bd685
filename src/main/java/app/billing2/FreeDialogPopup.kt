package app.billing2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.elmerio.photoeditor.billing.view.BillingActivity
import photoeditor.collage.maker.photo.editor.R

/**
 * Pro tip shown above a control (a seek bar) while a pro effect is previewed; its button opens
 * billing for the given entrance and mode.
 */
class FreeDialogPopup(
    private val activity: Activity,
    private val entrance: BillingActivity.Companion.Entrance,
    private val mode: Int
) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.view_billing_free_dialog, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        contentView.findViewById<TextView>(R.id.tv_get_it).apply {
            setText(R.string.billing_join_pro_for_free)
            setOnClickListener { BillingActivity.startBilling(activity, entrance, mode) }
        }
    }

    @JvmOverloads
    fun showAtAnchor(anchor: View, textRes: Int = R.string.access_all_features) {
        contentView.findViewById<TextView>(R.id.tv_free_content).setText(textRes)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(anchor, 0, -(anchor.height + contentView.measuredHeight))
    }
}
