/*
 * Runs the blur editor screen. Picking an effect in the list reaches onInfoChanged, which sets the
 * blur view's shape state and shows or hides the transition bar. The bar's callbacks pass its
 * value to the blur view and keep the last value for each effect in progressMap. onShow renders
 * the blurred bitmap on an IO thread and passes it to saveToActivityViewModel. The isSaving flag
 * is shared by onShow, onHide and onDestroyView, and currentBlurInfo must be set in onBindView
 * before the other callbacks read it.
 */
package com.elmerio.photoeditor.edit.ui.blur

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bitmap.EffectAnalytics
import app.databinding.BlurEditorBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.BlurAdapter
import app.beauty.blur.BlurInfoCallback
import app.beauty.blur.BlurViewModel
import app.collage.ClickThrottle
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.BlurInfo
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class BlurEditorFragment : BaseEditorFragment<BlurEditorBinding>(), BlurInfoCallback, CustomSeekBar.SeekBarListener {
	// consumes every touch so nothing below the loading overlay reacts
	object NoOpTouchListener: View.OnTouchListener {

		override fun onTouch(v: View?, event: MotionEvent?): Boolean {
			return true
		}
	}

	/**
	 * blurInfos is read at index 0 and index 1, so it needs at least two entries.
	 */
	private val viewModel: BlurViewModel by viewModels()
	private lateinit var currentBlurInfo: BlurInfo
	private var isSaving = false
	/**
	 * Holds the latest bar value from onProgressChanged; onStopTrackingTouch copies it into
	 * progressMap.
	 */
	private var transitionProgress = 0
	private var viewCache: HashMap<Int, View>? = null
	private val mainHandler = Handler(Looper.getMainLooper())
	/**
	 * Keyed by elementShowName; each list starts as [default transition, 100], and only index 0 is
	 * read or written here.
	 */
	private val progressMap = hashMapOf<String, ArrayList<Int>>()

	override fun onBindView(root: View, savedInstanceState: Bundle?) {
		mBinding.fragment = this

		mBinding.saveLoadingLayout.setOnTouchListener(NoOpTouchListener)

		binding.saveLoadingLayout.visibility = View.GONE
		mBinding.viewModel = BlurAdapter(viewModel.blurInfos, this)
		// Starts on the first entry; onActivityCreated later posts a selection of the second.
		currentBlurInfo = viewModel.blurInfos[0]
	}

	override fun onInfoChanged(blurInfo: BlurInfo) {
		// Restores the value saved for this effect, or the blur view's default if the bar was
		// never released for it.
		if (progressMap.containsKey(blurInfo.elementShowName)) {
			progressMap[blurInfo.elementShowName]!![0].let { mBinding.transitionSeekBar.progress = it }
		} else {
			mBinding.transitionSeekBar.progress= mBinding.blurView.defaultTransitionProgress
		}
		binding.blurView.shapeState = blurInfo.state
		// Choosing a different effect hides the bar if the effect is normal or the bar was
		// showing, so a new non-normal effect shows its bar only on a second tap of the same
		// entry.
		if (currentBlurInfo != blurInfo) {
			val blurElement = blurInfo.elementName
			EffectAnalytics.logEvent("blur_effect_apply", mapOf("name" to blurElement))
			currentBlurInfo = blurInfo
			if (viewModel.isNormal(blurInfo) || binding.transitionSeekBar.visibility == View.VISIBLE) {
				hideTransitionBar()
			}
		} else {
			// Tapping the current non-normal effect again toggles the bar; a normal effect never
			// shows it.
			if (!viewModel.isNormal(blurInfo)) {
				if (mBinding.transitionSeekBar.visibility != View.VISIBLE) {
					EffectAnalytics.logEvent("blur_bar_show")
					mBinding.transitionSeekBar.visibility = View.VISIBLE
					mBinding.transitionText.visibility = View.VISIBLE
				} else {
					hideTransitionBar()
				}
			}
		}
	}

	override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
		if (!progressMap.containsKey(currentBlurInfo.elementShowName)) {
			// The entry is created on the first release for an effect, so index 0 can then be
			// overwritten.
			progressMap[currentBlurInfo.elementShowName] = arrayListOf(mBinding.blurView.defaultTransitionProgress, 100)
		}
		if (seekBar == mBinding.transitionSeekBar) {
			progressMap[currentBlurInfo.elementShowName]?.set(0, transitionProgress)
			val barName = mBinding.transitionText.text.toString()
			val blurName = currentBlurInfo.elementName
			EffectAnalytics.logEvent(
				"blur_bar_slide",
				mapOf(
					"barname" to barName,
					"blurname" to blurName
				)
			)
			binding.blurView.applyShapeState()
		}
	}

	override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
		if (seekBar == mBinding.transitionSeekBar) {
			// Reads the bar's own progress rather than the progress argument.
			transitionProgress = mBinding.transitionSeekBar.progress
			mBinding.blurView.setTransition(transitionProgress)
		binding.blurView.applyShapeState()
		}
	}

	override fun onStartTrackingTouch(seekBar: CustomSeekBar) {}

	fun hideTransitionBar() {
		mBinding.transitionSeekBar.visibility = View.INVISIBLE
		mBinding.transitionText.visibility = View.INVISIBLE
	}

	override fun onShow() {
		EffectAnalytics.logEvent("Blur")
		super.onShow()
		// the click time is recorded at most once a second; onHide's window reads it
		if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
			ClickThrottle.lastClickTime = System.currentTimeMillis()
		}
		// A second save is dropped while a save is still running.
		if (isSaving) {
			return
		}
		isSaving = true
		
		// The overlay appears only if saving still runs after 300 ms, so short saves never show
		// it.
		mBinding.saveLoadingLayout.postDelayed({
			if (isSaving) {
				mBinding.saveLoadingLayout.visibility = View.VISIBLE
			}
		}, 300)

		//log event
		val blurName = currentBlurInfo.elementName
		EffectAnalytics.logEvent("blur_effect_output", mapOf("name" to blurName))
		// Buckets by tens: 47 / 10 = 4 gives "40 ~ 50", 100 gives "100", and 0 to 9 fall to "0 ~
		// 10".
		val barLevel = when (mBinding.transitionSeekBar.progress / 10) {
			1 -> "10 ~ 20"
			2 -> "20 ~ 30"
			3 -> "30 ~ 40"
			4 -> "40 ~ 50"
			5 -> "50 ~ 60"
			6 -> "60 ~ 70"
			7 -> "70 ~ 80"
			8 -> "80 ~ 90"
			9 -> "90 ~ 100"
			10 -> "100"
			else -> "0 ~ 10"
		}
		EffectAnalytics.logEvent("blur_tansition_output", mapOf("value" to barLevel))
		
		viewLifecycleOwner.lifecycleScope.launch {
			val blurBitmap = withContext(Dispatchers.IO) {
				binding.blurView.getBlurredBitmap()
			}
			
			// When no blurred bitmap is produced, the editor is reset and the flag and overlay are
			// cleared without saving.
			if (blurBitmap == null) {
				initializeEditor()
				isSaving = false
				mBinding.saveLoadingLayout.visibility = View.GONE
				return@launch
			}
			
			val effectBitmap = withContext(Dispatchers.IO) {
				// Falls back to the first bitmap when no save-specific bitmap is returned.
				binding.blurView.getBlurredBitmapForSave() ?: blurBitmap
			}
			
			if (effectBitmap != null) {
				saveToActivityViewModel(
					effectBitmap,
					effectBitmap,
					"blur"
				)
			}
			
			// Both ways out of the coroutine clear isSaving and the overlay, so a later save can
			// start.
			initializeEditor()
			isSaving = false
			mBinding.saveLoadingLayout.visibility = View.GONE
		}
	}

	fun openEraseEditor() {
		routeToEditor(R.id.action_blurEditorFragment_to_blurEraseEditorFragment)
	}

	override fun onHide() {
		// a click within ten seconds of the previous one counts as repeated
		val isFastClick: Boolean
		// This uses the same ClickThrottle.lastClickTime as the save click, so a save click also
		// restarts this ten-second window.
		if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
			ClickThrottle.lastClickTime = System.currentTimeMillis()
			isFastClick = false
		} else {
			isFastClick = true
		}
		// Hiding is skipped only when a save is running and the last recorded click was under ten
		// seconds ago.
		if (isFastClick && isSaving) {
			return
		}
		super.onHide()
	}

	override fun clearCache() {
		viewCache?.clear()
	}

	override fun getPageName(): String = "blur_editor"

	override fun getLayoutId(): Int = R.layout.fragment_editor_blur

	override fun getFeatureName(): String = "blur"

	/**
	 * Reports one operation: the current effect name with the bar progress as a float.
	 */
	override fun getFeatureOperations(): List<FeatureOperation> {
		return listOf(
			FeatureOperation(currentBlurInfo.elementName, mBinding.transitionSeekBar.progress.toFloat())
		)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		binding.blurView.setBitmapInfo(editorViewModel.getCurrentBitmapInfo())
		// A zero change duration makes item updates redraw without a change animation.
		mBinding.blurRecyclerView.itemAnimator?.changeDuration = 0
		// Posting through the view and then the handler delays the selection until after blurView
		// is laid out.
		mBinding.blurView.post {
			mainHandler.post {
				mBinding.viewModel?.selectBlur(viewModel.blurInfos[1])
			}
		}

		mBinding.transitionSeekBar.setListener(this)
		// At this point currentBlurInfo is still blurInfos[0], because the selection above is
		// posted.
		mBinding.transitionSeekBar.setGradientMode(false, currentBlurInfo.elementShowName)

		(activity as EditActivity).setAdTopMargin(0)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Resets the save state so a recreated view does not keep a stale save lock or a visible
		// overlay.
		isSaving = false
		mBinding.saveLoadingLayout.visibility = View.GONE
		clearCache()
	}
}
