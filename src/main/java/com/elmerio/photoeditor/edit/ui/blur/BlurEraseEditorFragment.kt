/*
 * Hosts the blur add and erase screen: it shows the editor's current bitmap in the zoomable image
 * and lets the user switch between the Add and Erase tools. The private mode string records which
 * tool is active. showAddMode and showEraseMode follow one pattern: the first tap on a tool
 * selects it with the size and hardness controls hidden, and each later tap on the same tool shows
 * or hides those controls. The back button and navigateToBlurEditor both route to the same blur
 * editor destination.
 */
package com.elmerio.photoeditor.edit.ui.blur

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.databinding.BlurEditBinding
import app.editor.BaseEditorFragment
import app.gl.frame.BitmapImageSource
import photoeditor.collage.maker.photo.editor.R

class BlurEraseEditorFragment : BaseEditorFragment<BlurEditBinding>() {

    override fun getLayoutId() = R.layout.fragment_editor_erase_blur

    override fun getPageName() = "blur_erase_editor"

    override fun onBindView(root: View, bundle: Bundle?) {

        binding.fragment = this

        // Wrapping the route in a lambda lets the back callback run it each time back is pressed,
        // not once at bind time.
        val factory = {
            routeToEditor(R.id.action_blurEraseEditorFragment_to_blurEditorFragment)
        }

        // Passing this as the owner ties the callback to the fragment's lifecycle, so it is active
        // only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            factory.invoke()
        }
    }

    /**
     * Holds "None" until the first tool tap, then "Add" or "Erase", and is compared by string
     * value in both mode methods.
     */
    private var mode = "None"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.eraseView.setIcon(R.drawable.ic_eraser_blur)
        binding.eraseView.setName("Erase")

        binding.blurView.setIcon(R.drawable.ic_add_blur)
        binding.blurView.setName("Add")

        binding.sizeSeekBar.setGradientMode(false, "none")
        binding.hardnessSeekBar.setGradientMode(false, "none")

        // Reads the view model's bitmap once; later changes to that value do not reach the image
        // here.
        editorViewModel.currentBitmap.value.let {
            binding.zoomImage.setSource(BitmapImageSource(it as Bitmap))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Trace from Erase or None: the first tap sets mode to Add and hides the controls, the second
     * finds sizeSeekBar GONE and shows them, and the third hides them again.
     */
    fun showAddMode() {
        // Tapping the active mode again toggles the adjust controls
        if (mode == "Add") {
            if (binding.sizeSeekBar.visibility == View.GONE) {
                showAdjustControls()
            } else {
                hideAdjustControls()
                mode = "Add"
            }
        } else {
            hideAdjustControls()
            mode = "Add"
        }
        // Both items are set on every call, so only the active tool shows its highlight card.
        binding.eraseView.isSelected = false
        binding.blurView.isSelected = true
    }

    fun navigateToBlurEditor() {
        routeToEditor(R.id.action_blurEraseEditorFragment_to_blurEditorFragment)
    }


    /**
     * Mirrors showAddMode for the Erase tool, with the highlight moved to eraseView.
     */
    fun showEraseMode() {
        // Tapping the active mode again toggles the adjust controls
        if (mode == "Erase") {
            if (binding.sizeSeekBar.visibility == View.GONE) {
                showAdjustControls()
            } else {
                hideAdjustControls()
                mode = "Erase"
            }
        } else {
            hideAdjustControls()
            mode = "Erase"
        }
        binding.eraseView.isSelected = true
        binding.blurView.isSelected = false
    }

    /**
     * The mode methods test only sizeSeekBar's visibility, so all four views must be hidden or
     * shown together.
     */
    fun hideAdjustControls() {
        binding.sizeSeekBar.visibility = View.GONE
        binding.sizeText.visibility = View.GONE
        binding.hardnessSeekBar.visibility = View.GONE
        binding.hardnessText.visibility = View.GONE
    }

    fun showAdjustControls() {
        binding.sizeSeekBar.visibility = View.VISIBLE
        binding.sizeText.visibility = View.VISIBLE
        binding.hardnessSeekBar.visibility = View.VISIBLE
        binding.hardnessText.visibility = View.VISIBLE
    }


    override fun clearCache() {

    }

}
