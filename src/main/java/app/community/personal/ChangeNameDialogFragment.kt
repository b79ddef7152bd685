/*
 * A bottom-anchored dialog for editing the user's name. onCreate sets the style, and
 * onActivityCreated styles the window and posts setupEditText, which focuses the input and
 * attaches a text watcher. A global layout listener tracks the soft keyboard and posts a follow-up
 * once it closes. onHiddenChanged detaches the listener when the dialog is hidden and re-attaches
 * it when shown. submitName uploads the name only when the network check passes; otherwise it
 * shows a non-cancelable alert.
 */
package app.community.personal

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.base2.BaseBindingDialog
import app.bitmap.ScreenUtils
import app.community.flurry.UserViewModel
import app.databinding.FragmentPersonalChangeNameBinding
import app.di.MarkerComponent
import app.download.DownloadTracker
import photoeditor.collage.maker.photo.editor.R

class ChangeNameDialogFragment : BaseBindingDialog<FragmentPersonalChangeNameBinding>(), MarkerComponent {
	private val viewModel by activityViewModels<UserViewModel>()
	private val personalViewModel by activityViewModels<PersonalCenterViewModel>()
	/**
	 * Set by the layout listener when the keyboard appears, and cleared after it reacts to the
	 * keyboard closing, so each close is handled once.
	 */
	private var keyboardShown = false
	@JvmField
	val maxLength = 15
	
	override fun onBindView(root: View, savedInstanceState: Bundle?) {
		mBinding.strokeStyle = this
		// Starts the counter at "0/15" before any text is typed.
		mBinding.textValue = "0/" + maxLength.toString()
	}
	
	override fun getLayoutId() = R.layout.fragment_personal_change_name
	
	fun dismissDialog() {
		dismissAllowingStateLoss()
	}
	
	fun submitName() {
		// With no network, the dialog stays open behind the alert and nothing is uploaded.
		if (DownloadTracker.getInstance().isNetworkAvailable(-1)) {
			viewModel.uploadUserInfo(mBinding.tvInput.text.toString(), null)
			// Plain dismiss() commits a fragment transaction, so unlike dismissDialog it throws if
			// the state is already saved.
			dismiss()
		}
		else {
			val message = getString(R.string.community_toast_no_internet)
			val context = context
			if (context != null) {
				AlertDialog.Builder(context).run {
					setMessage(message)
					setCancelable(false)
					setPositiveButton(getString(R.string.yes_uppercase), DismissClickListener(this@ChangeNameDialogFragment, message))
					create().show()
				}
			}
		}
	}
	
	fun focusInput() {
		// Puts the caret after any existing text.
		mBinding.tvInput.setSelection(mBinding.tvInput.text.length)
		// Focus and the keyboard toggle run 100 ms later from the view's message queue;
		// toggleSoftInput shows the keyboard if it is hidden.
		mBinding.tvInput.postDelayed(
			{
				mBinding.tvInput.requestFocus()
				(activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
			},
			100L
		)
	}
	
	private fun setupEditText() {
		focusInput()
		// Each setupEditText call adds another watcher, so it is only posted once, from
		// onActivityCreated.
		mBinding.tvInput.addTextChangedListener(CountTextWatcher(this))
	}
	
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (hidden) {
			// While hidden, keyboard changes must not trigger the listener's hide-and-post step.
			mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
		} else {
			focusInput()
			mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run in onCreate, before the dialog is built, for the style to apply.
		setStyle(STYLE_NO_TITLE, R.style.RateAlertDialogLucky)
	}
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		// Only before the dialog has content: once the fragment library has set the view as its
		// content (before this call), setStyle's no-title stands, and a request would throw.
		if (view == null) this.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
		super.onActivityCreated(savedInstanceState)
		// Transparent background, 80% dim behind the dialog, bottom gravity, and zero decor
		// padding so the content reaches the screen edges.
		this.dialog!!.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			setDimAmount(0.8f)
			setGravity(Gravity.BOTTOM)
			decorView.setPadding(0, 0, 0, 0)
		}
		// Deferred until the input is attached, so focus and keyboard requests reach a live view.
		mBinding.tvInput.post {
			setupEditText()
		}
	}
	
	// Watches the soft keyboard: once it closes after being shown, hides it and posts a follow-up
	private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
		ViewTreeObserver.OnGlobalLayoutListener {
			val r = Rect()
			mBinding.root.getWindowVisibleDisplayFrame(r)
			val screenHeight = ScreenUtils.screenHeight
			// Height hidden from the window. Example: screen 1920, visible frame 1000 gives 920,
			// which is above 640 (a third of the screen), so the keyboard counts as shown.
			val heightDifference = screenHeight - (r.bottom - r.top)
			val resultHeight = screenHeight / 3
			if (heightDifference > resultHeight) {
				keyboardShown = true
			} else {
				// Example: a frame of 1800 gives 120, which is not above 640; only if the keyboard
				// was shown before does this hide it and post DismissRunnable after 400 ms.
				if (keyboardShown) {
					val activity = activity
					if (activity != null) {
						val manager = activity.getSystemService(
							Context.INPUT_METHOD_SERVICE
						) as InputMethodManager
						manager.hideSoftInputFromWindow(mBinding.tvInput.windowToken, 0)
						mBinding.tvInput.postDelayed(DismissRunnable(this@ChangeNameDialogFragment), 400L)
					}
					keyboardShown = false
				}
			}
		}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Registered at view creation; onHiddenChanged removes and re-adds it as visibility
		// changes.
		mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
