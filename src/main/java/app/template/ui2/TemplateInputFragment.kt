/*
 * Shows a text input whose style and state live in a view model shared with the parent fragment. A
 * text operation set before the fragment is added is held, then applied in a post once the input
 * exists. While the fragment is visible, a global layout listener compares the window's visible
 * frame with the screen height to tell when the soft keyboard opens and closes. When the keyboard
 * closes, the trimmed text goes to the listener and the fragment removes itself 400 ms later.
 * Hiding and showing the fragment re-registers the layout listener.
 */
package app.template.ui2

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.bitmap.ScreenUtils
import app.databinding.InputDialogBase
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationText
import photoeditor.collage.maker.photo.editor.R

class TemplateInputFragment: Fragment() {
    /**
     * Scoped to the parent fragment, so the parent and this input read and write the same state.
     */
    private val viewModel by viewModels<TemplateTextViewModel>({requireParentFragment()})
    private var listener: InputListener? = null
    lateinit var dataBinding: InputDialogBase
    /**
     * Held only while the fragment is not added, and cleared once applied.
     */
    private var pendingOperation: TemplateOperationText? = null
    fun setPendingOperation(ops: TemplateOperationText) {
        // The input's width is passed on, and it is only meaningful after layout; that is why the
        // deferred path applies it inside a post.
        if (isAdded) {
            viewModel.updateFromOperation(ops, dataBinding.tvInput.width.toFloat())
            dataBinding.tvInput.typeface = viewModel.typeface
            dataBinding.tvInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.textSize)
            pendingOperation = null
        } else {
            pendingOperation = ops
        }
    }
    fun setListener(selected: InputListener?) {
        this.listener = selected
    }
    private fun applyPendingOperation() {
        pendingOperation?.let {
            viewModel.updateFromOperation(it, dataBinding.tvInput.width.toFloat())
            dataBinding.tvInput.typeface = viewModel.typeface
            dataBinding.tvInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.textSize)
            pendingOperation = null
        }
    }

    fun hideKeyboard() {
        activity?.let { activity ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dataBinding.tvInput.windowToken, 0)
            val text = dataBinding.tvInput.text.toString()
            // Whitespace-only input such as "   " trims to "", so callers get either trimmed text
            // or an empty string.
            listener?.onTextConfirmed(if (text.isEmpty()) "" else text.trim())
            // Removal waits 400 ms so the keyboard can finish hiding first.
            dataBinding.tvInput.postDelayed({dismissSelf()}, 400L)
        }
    }

    fun showKeyboard() {
        // Places the cursor after the existing text.
        dataBinding.tvInput.setSelection(dataBinding.tvInput.text.length)
        dataBinding.tvInput.postDelayed({
            dataBinding.tvInput.requestFocus()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The call toggles the keyboard, so it shows it here only when it is currently hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 100L)
    }
    /**
     * Lets the confirmation fire once, on the change from shown to hidden, not on every layout
     * pass.
     */
    private var keyboardVisible = false
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener
    {
        override fun onGlobalLayout() {

            val rect = Rect()
            dataBinding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = ScreenUtils.screenHeight
            // On a 1920 px screen with a 1000 px visible frame, 920 exceeds 640 and the keyboard
            // counts as shown.
            val keypadHeight = screenHeight - (rect.bottom - rect.top)
            // A keyboard covering more than a third of the screen counts as shown; once it goes away the input is confirmed
            if (keypadHeight > screenHeight / 3) {
                keyboardVisible = true
            } else if (keyboardVisible) {
                hideKeyboard()
                keyboardVisible = false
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
    ): View {
        dataBinding = DataBindingUtil.inflate<InputDialogBase>(
            inflater,
            R.layout.fragment_template_input,
            container,
            false
        )
        dataBinding.primaryModel = this
        dataBinding.secondaryModel = viewModel
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    override fun onDestroyView() {
        // The view has left the window by now, so the listener is taken off the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting waits for layout, so the width used by applyPendingOperation is set before the
        // keyboard is requested.
        dataBinding.tvInput.post{
            applyPendingOperation()
            showKeyboard()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keyboard watching runs only while visible, and the listener hears about every change
        // either way.
        if (!hidden) {
            applyPendingOperation()
            showKeyboard()
            dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        else {
            dataBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        listener?.onVisibilityChanged(hidden)
    }

    private fun dismissSelf() {
        // When the fragment is already detached, the manager is null and nothing is removed.
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    /**
     * onTextConfirmed fires from hideKeyboard, and onVisibilityChanged fires on each hidden-state
     * change.
     */
    interface InputListener {
        fun onTextConfirmed(text: String)

        fun onVisibilityChanged(hidden: Boolean)
    }

}
