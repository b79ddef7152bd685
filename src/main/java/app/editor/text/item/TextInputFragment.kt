/*
 * A fragment for typing the text, sharing TextEditorViewModel with its parent fragment. Each time
 * it is shown, it restores the input text and typeface and watches global layouts to tell when the
 * soft keyboard is open. When the keyboard closes after having been open, hideKeyboardAndSave
 * writes the text into the editor fragment held by the listener, captures the text view as a
 * bitmap for it, and then removes this fragment after 400ms. The listener is used as a
 * TextFontPathProvider throughout.
 */
package app.editor.text.item

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.databinding.TextEditBinding
import app.databinding.TextEditorBindingBase
import com.elmerio.photoeditor.edit.ui.text.TextEditorFragment
import photoeditor.collage.maker.photo.editor.R

class TextInputFragment : Fragment() {
    /**
     * Assigned in onCreateView; anything that reads it before then throws.
     */
    lateinit var dataBinding: TextEditBinding
    /**
     * Becomes true when a layout shows the keyboard covering more than a third of the screen. The
     * next layout with a smaller gap triggers the save.
     */
    private var keyboardOpen = false

    /**
     * The view model is shared with the parent fragment
     */
    val viewModel: TextEditorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Every use casts this to TextFontPathProvider, so a listener of any other type throws
     * ClassCastException. A null listener skips those steps.
     */
    var listener: TextInputListener? = null

    interface TextInputListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restoreText()
        applyTypeface()
    }

    fun applyTypeface() {
        listener?.let {
            val provider = (it as TextFontPathProvider)
            // Local styles use the bundled montserrat font. Other styles load the typeface from
            // the downloaded file path.
            if (provider.fragment.viewModel.style.isLocal) {
                dataBinding.tvInput.typeface =
                    context?.let { androidx.core.content.res.ResourcesCompat.getFont(it, R.font.montserrat) }
            } else {
                dataBinding.tvInput.typeface =
                    Typeface.createFromFile(provider.downloadItemFilePath.also {
                        Log.e(
                            "TextInput",
                            "${it}"
                        )
                    }.takeIf {
                        // A null or empty path returns early and leaves the current typeface
                        // unchanged.
                        it?.isNotEmpty() == true
                    } ?: return)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.window?.setSoftInputMode(7)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = androidx.databinding.DataBindingUtil.inflate<TextEditBinding>(inflater, R.layout.fragment_text_input, container, false)
            .apply {
                styleState = this@TextInputFragment
                styleModel = viewModel
                // The cache key comes from the "bitmap_key" argument set in newInstance.
                clearButton.setImageBitmap(BitmapCache.getBitmap(arguments?.getString("bitmap_key") ?: ""))
                // Needed so LiveData-backed binding expressions update while this fragment is
                // alive.
                lifecycleOwner = this@TextInputFragment
            }
        return dataBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment refreshes its content and starts keyboard detection. Hiding it
        // stops detection, so a hidden fragment never triggers a save.
        if (!hidden) {
            restoreText(); applyTypeface()
            dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } else dataBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        listener?.let {
            val fragment = (it as TextFontPathProvider).fragment
            if (hidden) {
                // On hide, the parent returns to the editor and redraws its menu; on show, its ads
                // are destroyed.
                TextEditorFragment.backToEditor(fragment)
                fragment.menuAdapter.notifyDataSetChanged()
            } else {
                TextEditorFragment.destroyAds(fragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default text attachment
        dataBinding.tvInput.setText(viewModel.fontName.getValue())

        dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        // The root is already detached here, so the listener is taken off the window's observer
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            dataBinding.root.getWindowVisibleDisplayFrame(r)
            // get screen height and calculate the difference with the useable area from the r
            val height = ScreenUtils.screenHeight
            // Example: with a 1920px screen and a 1000px visible frame, diff is 920, which is over
            // 640, so the keyboard counts as open. A later frame of 1850px gives a diff of 70, and
            // since keyboardOpen is true, the text is saved.
            val diff = height - (r.bottom - r.top)
            if (diff > height / 3) keyboardOpen = true
            else if (keyboardOpen) {
                hideKeyboardAndSave(); keyboardOpen = false
            }
        }
    }

    fun hideKeyboardAndSave() {
        // With no activity, nothing is saved and the fragment is not removed.
        val activity = activity ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(dataBinding.tvInput.windowToken, 0)
        listener?.let {
            // Get input text
            val sInputText: String = dataBinding.tvInput.text.toString().let { it ->
                if (it.isEmpty()) TextEditorViewModel.getDefaultText() else it.trim()
            }

            // Apply operations
            val fragment = (it as TextFontPathProvider).fragment
            // Updates the editor's view model: the new text, italic reset to false, and the style
            // content.
            fragment.viewModel.fontName.setValue(sInputText)
            fragment.viewModel.italic.setValue(false)
            fragment.viewModel.style.content = sInputText
            (fragment.mBinding as TextEditorBindingBase).tvText.text = sInputText

            // Update bitmap
            TextEditorFragment.applyBitmapToShape(
                fragment,
                BitmapUtils.captureView((fragment.mBinding as TextEditorBindingBase).tvText)
            )
        }

        // Removal waits 400ms after hiding the keyboard and is posted on tvInput.
        dataBinding.tvInput.postDelayed({ removeFragment(this@TextInputFragment) }, 400)
    }

    /**
     * Keeps the typed text unless it is empty or still the default hint,
     * in which case the input is cleared
     */
    fun restoreText() {
        with(dataBinding.tvInput) {
            // Example: if the input holds typed text, it is replaced by fontName's value with the
            // cursor at the end. If it holds the default text or nothing, it is cleared.
            if (TextEditorViewModel.getDefaultText() != text.toString() && dataBinding.tvInput.text.isNotEmpty()) {
                // Getting from LiveData
                setText(viewModel.fontName.getValue())
                setSelection(text.length)
            } else
                dataBinding.tvInput.setText("")

            // After 100ms, the input is focused and the soft keyboard toggled, so that it can
            // open.
            dataBinding.tvInput.postDelayed({
                dataBinding.tvInput.requestFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (imm != null && imm is InputMethodManager) imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }, 100)
        }
    }

    private fun removeFragment(fragment: TextInputFragment) {
        // If the fragment is no longer attached to a manager, nothing happens.
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        fragment.fragmentManager?.let {
            val transaction: androidx.fragment.app.FragmentTransaction = it.beginTransaction()
            transaction.apply {
                remove(fragment)
                commitAllowingStateLoss()
            }
        }
    }

    companion object TextInputFragmentFactory {
        /**
         * Stores the key under "bitmap_key", where onCreateView reads it to set the clear button
         * image.
         */
        fun newInstance(bitmapKey: String): TextInputFragment {
            return TextInputFragment().apply {
                arguments = Bundle().apply {
                    putString("bitmap_key", bitmapKey)
                }
            }
        }
    }
}
