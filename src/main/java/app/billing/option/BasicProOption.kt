package app.billing.option

import app.billing.BillingUtils
import com.elmerio.photoeditor.PhotoApplication
import photoeditor.collage.maker.photo.editor.R

/**
 * The Pro yearly offer of the billing pages. Its SKU comes from the price test; once the trial box
 * is bound, its state tells whether the free trial is chosen.
 */
class BasicProOption : CheckState {
    private var checkedSource: (() -> Boolean)? = null

    override fun isChecked(): Boolean = checkedSource?.invoke() ?: true

    override fun getTitle(): String = PhotoApplication.instance.getString(R.string.setting_text_7_day_free_trial)

    /** "Join Pro for free" applies while the free trial is chosen. */
    override fun isEnabled(): Boolean = isChecked

    override fun getLabel(index: Int): String = getSku()

    override fun isVisible(): Boolean = true

    override fun setOnCheckedChange(listener: Function0<Boolean>) {
        checkedSource = listener
    }

    fun getSku(): String = BillingUtils.productId
}
