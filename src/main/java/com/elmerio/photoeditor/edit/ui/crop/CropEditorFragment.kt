/*
 * Hosts a crop-and-rotate editor. It loads the editor's current bitmap into a UCropView and offers
 * two bottom tabs: a ratio list from CropAdapter, and a list of four tools from RotateAdapter
 * (angle, rotate, mirror, flip). The fields below record the quarter-turn count, the mirror and
 * flip toggles, the free rotation value and the last ratio pick. These decide which aspect ratio
 * is applied and which analytics events onShow logs. onActivityCreated must run first because it
 * wires every listener and adapter. onShow then asks UCropView for the result, saves it and calls
 * initializeEditor.
 */
package com.elmerio.photoeditor.edit.ui.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CropEditorBaseBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.CropAdapter
import app.editor.adapter.RotateAdapter
import photo.crop.ratio.RatioItems
import photo.crop.ratio.RatioNames
import photo.crop.callback.BitmapCallback
import app.editor.menu.CropOption
import app.bitmap.EffectAnalytics
import app.bitmap.getStringRes
import app.bitmap.ScreenUtils
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.ui.crop.view.TransformImageView
import com.elmerio.photoeditor.edit.ui.crop.view.UCropView
import com.elmerio.photoeditor.edit.ui.crop.widget.RulerView
import photoeditor.collage.maker.photo.editor.R

/**
 * Implements four listener interfaces so tab clicks, ruler scrolls, tool taps and ratio picks all
 * reach this one object and share its state.
 */
class CropEditorFragment:BaseEditorFragment<CropEditorBaseBinding>(),View.OnClickListener,
    RotateAdapter.OnRotateClickListener,RulerView.ScrollChangeListener,CropAdapter.OnCropListener{

     /**
      * onClick always sets this and rotateTabSelected as an opposite pair; the crop tab starts
      * selected.
      */
     private var cropTabSelected = true
     /**
      * Stays empty until a ratio is picked; it is paired with rotateAngle to look up the ratio
      * name logged in onBitmapReady.
      */
     private var lastType=""
     private var rotateTabSelected = false
     /**
      * Quarter-turn count kept in 0..3; odd values mean width and height are swapped.
      */
     private var aspectRatioIndex:Int = 0
     /**
      * mirrored and flipped flip on each tap of their tool and are read only by the analytics in
      * onShow.
      */
     private var mirrored:Boolean=false
     private var flipped:Boolean=false
     /**
      * Value from the last ruler drag; zero means onShow logs no free-rotation event.
      */
     private var rotateFreeValue=0
     private var screenWidth:Int?=0
     private var cropAdapter:CropAdapter?=null
     private var rotateAdapter: RotateAdapter?=null
     /**
      * Index into cropItems of the highlighted tool; it starts at 0, which onActivityCreated marks
      * as selected.
      */
     private var selectedItemIndex:Int = 0
     /**
      * Holds the ratio float passed to the last ratio callback.
      */
     private var rotateAngle=0f
     private var sourceBitmap: Bitmap? = null
     /**
      * 0 when width > height, else 1, so square images count as 1; passed to CropAdapter.
      */
     private var orientation=0
    /**
     * Order matters: updateRulerVisibility reads index 0, and onRotateItemClick acts on positions
     * 1, 2 and 3; an item's flipped flag marks it as the selected tool.
     */
    val cropItems:ArrayList<CropOption> = arrayListOf(

            CropOption(
                R.drawable.ic_angle,
                R.drawable.ic_angle_unselected,
                getStringRes(R.string.text_angle)
            ),
            CropOption(
                R.drawable.ic_rotate,
                R.drawable.ic_rotate_unselected,
                getStringRes(R.string.btn_freeze_frame_rotate_text)
            ),
            CropOption(
                R.drawable.ic_mirror,
                R.drawable.ic_mirror_unselected,
                getStringRes(R.string.text_mirror)
            ),
            CropOption(
                R.drawable.ic_flip,
                R.drawable.ic_flip_unselected,
                getStringRes(R.string.text_flip)

            )

    )

    private val transformListener = TransformListener()


    override fun getPageName(): String {

        return "crop_editor"
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_editor_crop
    }

    override fun getFeatureName(): String {

        return "crop"
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.setFragment(this)
    }

    fun initObserver() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_crop).setOnClickListener(this)
        view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_rotate).setOnClickListener(this)
        view!!.findViewById<RulerView>(R.id.ruler_view).setOnScrollChangeListener(this)
        val ucropView=view!!.findViewById<UCropView>(R.id.ucrop)
        // Throws if the view model holds no bitmap yet.
        ucropView.setImageBitmap(editorViewModel.currentBitmap.value!!)
        var bitmap = editorViewModel.currentBitmap.value!!
        // Kept so onBitmapReady can tell whether the output size changed.
        sourceBitmap = bitmap
        // A 1080x720 image gives 0; a 1000x1000 one gives 1.
        orientation = if (bitmap.width > bitmap.height) {
            0
        } else {
            1
        }
        // Null when the fragment has no activity, and the !! below would then throw.
        screenWidth = activity?.windowManager?.defaultDisplay?.width
        val rulerItemDecoration =
            RulerItemDecoration(screenWidth!!)
        val emptyItemDecoration = EmptyItemDecoration()
        cropAdapter = CropAdapter(RatioItems.instance.getAllRatios(), this, orientation)
        // Marks the angle tool as selected before the adapter is built, so the ruler shows when
        // the rotate tab first opens.
        cropItems[selectedItemIndex].flipped = true
        rotateAdapter = RotateAdapter(
                context!!,
                cropItems
        )
        rotateAdapter!!.listener=this



            view!!.findViewById<RecyclerView>(R.id.crop_recycler_view).run {
                adapter = this@CropEditorFragment.cropAdapter
                // With zero change duration, notifyItemChanged redraws items without the default
                // cross-fade.
                itemAnimator?.changeDuration = 0
            }
            view!!.findViewById<RecyclerView>(R.id.rotate_recycler_view).run {
                adapter = this@CropEditorFragment.rotateAdapter
                itemAnimator?.changeDuration = 0

        }
        // Starts in freestyle crop until a fixed ratio is picked.
        ucropView.enableFreestyleCrop()
        ucropView.setTransformImageListener(transformListener)
        ucropView.setFreeMove(true)
        (activity as EditActivity).setAdTopMargin(0)
    }
    override fun onClick(v: View?) {

        // Tabs are matched by identity against views looked up by id; any other view is ignored.
        if (v == view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_crop)) {
            cropTabSelected = true
            rotateTabSelected = false

            // The flags must be set first, since the ruler and colour updates read them.
            updateRulerVisibility()

            updateTabColors()

            switchBottomTab(v)
        } else if (v == view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_rotate)) {
            cropTabSelected = false
            rotateTabSelected = true

            updateRulerVisibility()

            updateTabColors()

            switchBottomTab(v)
        }
    }

    fun switchBottomTab(tab: View?) {
        if (tab == view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_crop)) {
            mBinding.cropRecyclerView.visibility = View.VISIBLE
            mBinding.rotateRecyclerView.visibility = View.INVISIBLE
        } else if (tab == view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_rotate)) {
            mBinding.rotateRecyclerView.visibility = View.VISIBLE
            mBinding.cropRecyclerView.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun updateRulerVisibility() {
        // The ruler is visible only while the rotate tab is open and the angle tool is selected.
        if (cropItems[0].flipped && rotateTabSelected) {
            view!!.findViewById<RulerView>(R.id.ruler_view).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RulerView>(R.id.ruler_view).visibility = View.INVISIBLE
        }
    }

    fun updateTabColors() {
        if (cropTabSelected) {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_crop).setTextColor(-1)
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_crop)
                .setTextColor(resources.getColor(R.color.item_not_choose))
        }

        if (rotateTabSelected) {
            view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_rotate).setTextColor(-1)
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.bottom_tab_rotate)
                .setTextColor(resources.getColor(R.color.item_not_choose))
        }
    }
    /**
     * Each scroll distance is passed straight through as the rotation angle.
     */
    override fun onScrolled(distance: Float, totalDistance: Float) {
        (view!!.findViewById<UCropView>(R.id.ucrop)).setRotateAngleWitoutAdjust(distance)
    }


    override fun onRotateItemClick(v: View, position: Int) {
        // The new item is marked before the old one is cleared; tapping the same item again keeps
        // it selected and still runs its action, so repeated taps keep rotating.
        cropItems[position].flipped = true

        if (position != selectedItemIndex) {
            cropItems[selectedItemIndex].flipped = false
            rotateAdapter?.notifyItemChanged(selectedItemIndex)

            this.selectedItemIndex = position
        }

        rotateAdapter?.notifyItemChanged(position)

        updateRulerVisibility()
        // Position 0 has no action here; it only changes ruler visibility.
        when (position) {
            1 -> {
                view!!.findViewById<UCropView>(R.id.ucrop).animateRotateAndScale()
                // Wraps around, e.g. 3 becomes 4 and is reset to 0, so four taps return to the
                // start.
                aspectRatioIndex++
                if (aspectRatioIndex > 3) {
                    aspectRatioIndex = 0
                }
                // Hands the quarter-turn count to the ratio list, then redraws every item.
                cropAdapter?.ninetyRotateCount = aspectRatioIndex
                cropAdapter?.notifyDataSetChanged()


            }
            2 -> {
                // Mirror calls resetCropState on even quarter turns and cropAndRotateReset on odd
                // ones; flip below uses the opposite parity.
                if (aspectRatioIndex == 0 || aspectRatioIndex == 2) {
                    view!!.findViewById<UCropView>(R.id.ucrop).resetCropState()
                } else {
                    view!!.findViewById<UCropView>(R.id.ucrop).cropAndRotateReset()
                }
                mirrored = !mirrored

            }
            3 -> {
                if (aspectRatioIndex == 1 || aspectRatioIndex == 3) {
                    view!!.findViewById<UCropView>(R.id.ucrop).resetCropState()
                } else {
                    view!!.findViewById<UCropView>(R.id.ucrop).cropAndRotateReset()
                }
                flipped = !flipped

            }
        }
    }

    override fun onScrollStarted() {}

    override fun onScrollFinished(value: Int) {
        // Saved for the onShow analytics; crop bounds are refreshed once the drag ends.
        rotateFreeValue = value
        view!!.findViewById<UCropView>(R.id.ucrop).updateCropBounds()
    }

    // Quarter turns 1 and 3 swap width and height, so the ratio is inverted
    fun applyAspectRatio(index: Int,ratio: Float){
        val cropVm=cropViewModel
        // index must be a valid position in ratioKeys.
        val key=cropViewModel.ratioKeys[index]
        if(cropVm.isFreeRatio(key)){
            view!!.findViewById<UCropView>(R.id.ucrop).setFreeMove(true)
        }else{
            // For example, a ratio of 1.78 at one quarter turn becomes about 0.5625.
            view!!.findViewById<UCropView>(R.id.ucrop).setAspectRatio(if(aspectRatioIndex==1||aspectRatioIndex==3) 1 / ratio else ratio)
        }
    }
    /**
     * Same steps as onCropRatioSelected.
     */
    override fun onCropRatioChanged(index: Int, ratio: Float, type: String) {
    applyAspectRatio(index, ratio)
        rotateAngle=ratio
        lastType=type

    }

    override fun onCropRatioSelected(index: Int, ratio: Float, type: String) {
    applyAspectRatio(index,ratio)
        rotateAngle=ratio
        lastType=type
    }


    /**
     * Receives scale, load and rotate events from UCropView and ignores all of them.
     */
    private class TransformListener() : TransformImageView.TransformImageListener {
        override fun onScale(scaleValue: Float) {}

        override fun onLoadComplete() {}

        override fun onRotate(currentAngle: Float) {}
    }

    /**
     * Scoped to this fragment and created lazily, on first use in applyAspectRatio or onShow.
     */
    val cropViewModel: RatioNames by viewModels()

    override fun onShow() {
        super.onShow()
        EffectAnalytics.logEvent("Crop")
        if(aspectRatioIndex!=0)  EffectAnalytics.logEvent("rotate_90_output", mapOf("time" to aspectRatioIndex.toString()))
        if(mirrored) EffectAnalytics.logEvent("mirror_output")
        if(flipped) EffectAnalytics.logEvent("flip_output")
        if(rotateFreeValue!=0) {
            // Integer division truncates toward zero: 23 gives 4 ("20 ~ 25"), -23 gives -4 ("-25 ~
            // -20"), and -3 gives 0, which the next line relabels. Quotients beyond ±9 fall to
            // else.
            val value = when (rotateFreeValue / 5) {
                -9, -8 -> "-45 ~ -40"
                -7 -> "-40 ~ -35"
                -6 -> "-35 ~ -30"
                -5 -> "-30 ~ -25"
                -4 -> "-25 ~ -20"
                -3 -> "-20 ~ -15"
                -2 -> "-15 ~ -10"
                -1 -> "-10 ~ -5"
                0 -> "0 ~ 5"
                1 -> "5 ~ 10"
                2 -> "10 ~ 15"
                3 -> "15 ~ 20"
                4 -> "20 ~ 25"
                5 -> "25 ~ 30"
                6 -> "30 ~ 35"
                7 -> "35 ~ 40"
                8,9 -> "40 ~ 45"
                else ->"0-5"
            }
            // Small negative values share quotient 0 with small positive ones, so they get their
            // own label.
            val valueX= if(rotateFreeValue<0&& rotateFreeValue / 5==0) "-5 ~ 0" else value

            EffectAnalytics.logEvent("rotate_free_output", mapOf("value" to valueX))
        }
        // onComplete goes straight to initializeEditor; onBitmapReady saves first and then does
        // the same.
        this.view!!.findViewById<UCropView>(R.id.ucrop).setCropState(object : BitmapCallback {
            override fun onComplete() {
                this@CropEditorFragment.initializeEditor()
            }

            override fun onBitmapReady(bitmap: Bitmap) {


                // launchWhenStarted suspends the block until the fragment is at least STARTED.
                lifecycleScope.launchWhenStarted {

                    // An output with the same width and height as the source logs no crop_output
                    // event.
                    if (sourceBitmap?.width != bitmap.width || sourceBitmap?.height != bitmap.height) {
                        val type = cropViewModel.findRatioName(this@CropEditorFragment.rotateAngle, this@CropEditorFragment.lastType)
                        EffectAnalytics.logEvent("crop_output", mapOf("type" to type))
                    }
                    // The bitmap is saved before initializeEditor runs.
                    this@CropEditorFragment.saveBitmap(bitmap, "crop")

                    this@CropEditorFragment.initializeEditor()
                }
            }
        })
    }

    /**
     * Adds no offsets beyond the RecyclerView default.
     */
    class EmptyItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

        }
    }

    class RulerItemDecoration(
        var screenWidth: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // cellWidth is a fifth of the screen, and i is half of what remains after 32dp.
            // Example at 3x density with a 1080px screen: cellWidth 216, i = (216 - 96) / 2 = 60,
            // so the first item gets left 180 - 51 = 129 and right 6 + 60 = 66.
            val cellWidth = (screenWidth / 5).toFloat()
            val i: Int = (cellWidth
                    - ScreenUtils.dpToPx(32f)).toInt() / 2
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 3 * i - ScreenUtils.dpToPx(17f)
                outRect.right = ScreenUtils.dpToPx(2f) + i
            } else if (parent.getChildAdapterPosition(view) == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
                outRect.right = 3 * i - ScreenUtils.dpToPx(17f)
                outRect.left = ScreenUtils.dpToPx(2f) + i
            } else {
                outRect.right = ScreenUtils.dpToPx(2f) + i
                outRect.left = ScreenUtils.dpToPx(2f) + i
            }
        }

    }

}
