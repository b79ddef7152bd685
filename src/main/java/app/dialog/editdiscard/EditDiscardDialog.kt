/*
 * Builds a survey dialog shown when an edit is discarded, and logs the answers to analytics.
 * onBindView fills a three-column multi-select grid from the Survey.DiscardReason.Options config
 * array. onItemClick toggles grid cells into selectedChoices, while onOptionToggled updates
 * view-model flags, the scroll height and selectedMainChoices. The confirm button is enabled only
 * through confirmEnabled, and only onOptionToggled sets that, from viewModel.isAnyChecked, so grid
 * picks alone never enable it. Confirm logs the gathered choices and free text, then dismiss()
 * logs a show event and writes the shown flag and time to preferences.
 */
package app.dialog.editdiscard

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingDialog
import app.editor.adapter.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import app.databinding.FragmentDialogEditDiscardBinding
import app.dialog.unlock.DialogShareUtils
import app.bitmap.ScreenUtils
import sparkle.config.ConfigLoader
import photoeditor.collage.maker.photo.editor.R
import java.util.IdentityHashMap

class EditDiscardDialog : BaseBindingDialog<FragmentDialogEditDiscardBinding>(), FlexibleAdapter.OnItemClickListener {

    /**
     * Holds one EditDiscardItem per config option; selection state lives in the adapter, which
     * runs in MULTI mode.
     */
    val adapter = ItemAdapter<EditDiscardItem>(ArrayList())
    /**
     * Texts of the selected grid cells, kept in step with the adapter selection by onItemClick.
     */
    private val selectedChoices = arrayListOf<String>()
    /**
     * Starts false, so the observer set in onBindView shows the confirm button disabled until an
     * option is toggled on.
     */
    private val confirmEnabled = MutableLiveData(false)
    val viewModel: FeedbackViewModel by viewModels()
    /**
     * Label texts of options turned on through onOptionToggled; a text is added when its option is
     * turned on and its first match is removed when the option is turned off.
     */
    private val selectedMainChoices = arrayListOf<String>()
    override fun getLayoutId() = R.layout.fragment_dialog_edit_discard

    override fun onBindView(root: View, bundle: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding.listView.layoutManager = GridLayoutManager(context, 3)
        binding.formSection = viewModel

        // The offset of 14 applies only to views of the item_edit_discard type; context!! throws
        // if the fragment is not attached.
        val decoration = FlexibleItemDecoration(context!!).apply {
            addItemViewType(R.layout.item_edit_discard)
            withOffset(14)
        }
        binding.listView.addItemDecoration(decoration)

        binding.listView.adapter = adapter
        adapter.addListener(this)
        adapter.setMode(SelectableAdapter.Mode.MULTI)

        // ConfigLoader.config is read only after waitForConfig returns.
        ConfigLoader.waitForConfig()
        val item = ConfigLoader.config.getObject("Survey")
            .getObject("DiscardReason")
        item.getObject("Content")

        val options = arrayListOf<String>()
        // Only String entries of the Options array become options, in array order; for ["a", 3,
        // "b"] the grid shows a and b.
        item.getArray("Options")
            .forEach { node ->
                when (node) {
                    is String -> options.add(node)
                }
            }

        val items = options.map { EditDiscardItem(it) }
        adapter.updateDataSet(items)

        // Gives the layout's data binding a reference to this dialog, next to the view model bound
        // as formSection.
        binding.formItem = this

        // The enabled state and background of titleText follow confirmEnabled; with this fragment
        // as lifecycle owner, updates stop once it is destroyed.
        confirmEnabled.observe(this, Observer<Boolean> { visible ->
            if (visible) {
                binding.titleText.setBackgroundResource(R.drawable.bg_rate_alert_btn)
                binding.titleText.isEnabled = true
            } else {
                binding.titleText.setBackgroundResource(R.drawable.bg_rate_alert_btn_unchecked)
                binding.titleText.isEnabled = false
            }
        })

        binding.titleText.setOnClickListener {
            if (confirmEnabled.value == true) {
                // If the button is enabled but both lists are empty, nothing is logged and the
                // dialog just closes.
                if ((selectedChoices.size > 0) || (selectedMainChoices.size > 0)) {
                    // Identity keys: every choice gets its own key instance, so repeated key names are all kept
                    val params = IdentityHashMap<String, String>()
                    for (selectedChoice in selectedChoices) {
                        params.put(StringBuilder("choice").toString(), selectedChoice)
                    }
                    for (selectedMainChoice in selectedMainChoices) {
                        params.put(StringBuilder("main_choice").toString(), selectedMainChoice)
                    }
                    // Free text from inputA and inputB is added only when non-empty, under the
                    // keys other and more.
                    if (!TextUtils.isEmpty(binding.inputA.text)) {
                        params["other"] = binding.inputA.text.toString()
                    }
                    if (!TextUtils.isEmpty(binding.inputB.text)) {
                        params["more"] = binding.inputB.text.toString()
                    }
                    AnalyticsLogger.logEvent("survey_exitedit_submit", params)
                    // These checks run before dismiss() writes the shown flag and time, because
                    // dismiss is called last in this handler.
                    if (!DialogShareUtils.hasShownDiscardDialog()) {
                        AnalyticsLogger.logEvent("temp_survey_exitedit_submit", params)
                    }
                }
            } else {
                // The disabled branch logs a single choice of none.
                AnalyticsLogger.logEvent("survey_exitedit_submit", mapOf("choice" to "none"))
                if (!DialogShareUtils.hasShownDiscardDialog()) {
                    AnalyticsLogger.logEvent("temp_survey_exitedit_submit", mapOf("choice" to "none"))
                }
            }
            dismiss()
        }

        binding.subtitleText.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Toggles a grid cell. A position already selected in the adapter is removed and its text leaves
     * selectedChoices; otherwise it is added. Always returns true.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = this.adapter.getItem(position) as EditDiscardItem
        if (this.adapter.isSelected(position)) {
            this.adapter.removeSelection(position)
            this.adapter.notifyItemChanged(position)
            this.selectedChoices.remove(item.text)
        } else {
            this.adapter.addSelection(position)
            this.adapter.notifyItemChanged(position)
            this.selectedChoices.add(item.text)
        }
        return true
    }

    /**
     * Handles a tap on a main option, where isSelected is the state before the tap: each flag is
     * set to its negation and the label is added when turning on. Positions 1 to 6 map to
     * contentChecked, sourceChecked, otherChecked, photoChecked, effectChecked and styleChecked,
     * with labels B, D, F, C, A and E. Any other position changes no flag and yields an empty
     * title, which is still added or removed.
     */
    fun onOptionToggled(position: Int, isSelected: Boolean) {

        val title: String = when (position) {
            1 -> {
                viewModel.contentChecked.value = !isSelected
                binding.labelB.text.toString()
            }
            2 -> {
                viewModel.sourceChecked.value = !isSelected
                binding.labelD.text.toString()
            }
            3 -> {
                viewModel.otherChecked.value = !isSelected
                binding.labelF.text.toString()
            }
            4 -> {
                viewModel.photoChecked.value = !isSelected
                binding.labelC.text.toString()
            }
            5 -> {
                viewModel.effectChecked.value = !isSelected
                binding.labelA.text.toString()
            }
            6 -> {
                viewModel.styleChecked.value = !isSelected
                // Position 6 also scrolls scrollRoot to the bottom, posted to the view's queue so
                // it runs after the current work.
                binding.scrollRoot.post {
                    binding.scrollRoot.fullScroll(View.FOCUS_DOWN)
                }
                binding.labelE.text.toString()
            }
            else -> {
                ""
            }
        }

        // The scroll area is 325dp if other, style or photo is checked and 270dp otherwise, and
        // typeChecked mirrors that choice. For example, turning on position 4 with nothing else
        // checked sets the height to 325dp and typeChecked to true.
        if (viewModel.otherChecked.value != true && viewModel.styleChecked.value != true && viewModel.photoChecked.value != true) {
            binding.scrollRoot.layoutParams.height =
                ScreenUtils.dpToPx(270F)
            viewModel.typeChecked.value = false
        } else {
            binding.scrollRoot.layoutParams.height = ScreenUtils.dpToPx(325F)
            viewModel.typeChecked.value = true
        }

        // This is the only place confirmEnabled changes, so only these main options can enable the
        // confirm button.
        confirmEnabled.value = viewModel.isAnyChecked
        if (!isSelected) {
            selectedMainChoices.add(title)
        } else {
            selectedMainChoices.remove(title)
        }
    }

    /**
     * super.dismiss runs first. The temp show event is then logged only while
     * hasShownDiscardDialog is false, and the shown flag and the current time in milliseconds are
     * stored.
     */
    override fun dismiss() {
        super.dismiss()
        if (!DialogShareUtils.hasShownDiscardDialog()) {
            AnalyticsLogger.logEvent("temp_survey_exitedit_show")
        }
        DialogShareUtils.putBoolean("pref_key_edit_discard_dialog_has_show", true)
        DialogShareUtils.putLong("pref_key_edit_discard_dialog_has_show_time", System.currentTimeMillis())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background leaves only the layout's own drawables visible, 0.8 dims
        // what lies behind, and zero decor padding lets content reach the window edges; dialog!!
        // throws if no dialog exists.
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.8f)
            window.decorView.setPadding(0, 0, 0, 0)
        }

        // Logged on each onActivityCreated call.
        AnalyticsLogger.logEvent("survey_exitedit_show")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling setStyle in onCreate works because it comes before DialogFragment creates the
        // dialog.
        setStyle(
            STYLE_NO_TITLE,
            R.style.RateAlertDialogLucky
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here, since DialogFragment creates it before the view; touches
        // outside it and cancel requests are set not to close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(EditBackKeyListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns false for every key, including both actions of back, so no key is consumed and the
     * dialog's default handling applies.
     */
    object EditBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    when (event?.action) {
                        KeyEvent.ACTION_DOWN -> {
                            return false
                        }
                    }
                    return false
                }
                else -> false
            }
        }
    }
}
