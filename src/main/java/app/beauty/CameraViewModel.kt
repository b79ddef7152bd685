/*
 * Holds the camera screen's state as LiveData for the view to observe. Lens, flash, timer, touch
 * and grid settings are loaded from a key-value store when the ViewModel is built. Each toggle or
 * cycle method updates its LiveData and then writes the new value back, so later instances start
 * from it. Derived LiveData turn the background flag, the modes and the toggles into drawable ids,
 * while the toast getters turn the current values into string ids.
 */
package app.beauty

import androidx.camera.core.CameraSelector
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.bitmap.SingleLiveEvent
import app.optimizer.Optimizer
import app.community.personal.CombinedLiveData
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.tencent.mmkv.MMKV
import photoeditor.collage.maker.photo.editor.R

class CameraViewModel : ViewModel() {

    companion object {
        /**
         * One store under a fixed ID, shared by every instance of this class, backs the saved
         * settings; each key read below is written back under the same name by the matching toggle
         * or cycle method.
         */
        private val cameraConfig = MMKV.mmkvWithID("camera_config_mmkv")
    }

    enum class IconTheme {
        Black, White
    }

    /**
     * value is the integer saved under "flash_mode"; it is not the same as the index returned by
     * getFlashModeIndex.
     */
    enum class FlashMode(val value: Int) {
        Off(0), On(1), Auto(2)
    }

    /**
     * value is the integer saved under "timer_state" and read back by the timerMode initializer.
     */
    enum class TimerMode(val value: Int) {
        S0(0), S3(3), S10(10)
    }

    val zoomRatio = MutableLiveData<Float>(1.3333334f)

    val darkBackground = MutableLiveData<Boolean>(false)

    val capturing = MutableLiveData<Boolean>(false)

    /**
     * Starts from the saved lens, or from the front lens when nothing has been saved yet.
     */
    val lensFacing = MutableLiveData<Int>(
        cameraConfig.decodeInt(
            "lens_facing",
            CameraSelector.LENS_FACING_FRONT
        )
    )

    val busy = MutableLiveData<Boolean>()

    val selectedFilter = MutableLiveData<FilterInfo?>()

    // A swipe on the preview: true steps to the previous filter, false to the next
    private val filterSwipeEvent = SingleLiveEvent<Boolean>()

    /**
     * Exposes the swipe event as read-only LiveData, so only code in this class can fire it.
     */
    fun filterSwipe(): LiveData<Boolean> = filterSwipeEvent

    /**
     * A dark background selects black icons and a light one white icons; every themed icon below
     * follows this mapping.
     */
    val iconTheme = Transformations.map(darkBackground) {
        if (it) IconTheme.Black else IconTheme.White
    }

    val frontCamera: LiveData<Boolean> = Transformations.map(lensFacing) {
        it == CameraSelector.LENS_FACING_BACK
    }

    /**
     * A saved integer that matches no FlashMode, such as 7, falls back to Auto, the same as an
     * empty store.
     */
    val flashMode = MutableLiveData(
        cameraConfig.decodeInt(
            "flash_mode",
            FlashMode.Auto.value
        ).run {
            when (this) {
                FlashMode.Auto.value -> FlashMode.Auto
                FlashMode.On.value -> FlashMode.On
                FlashMode.Off.value -> FlashMode.Off
                else -> FlashMode.Auto
            }
        }
    )

    /**
     * A saved integer that matches no TimerMode, such as 5, falls back to S0, the same as an empty
     * store.
     */
    val timerMode = MutableLiveData(
        cameraConfig.decodeInt(
            "timer_state",
            TimerMode.S0.value
        ).run {
            when (this) {
                TimerMode.S0.value -> TimerMode.S0
                TimerMode.S3.value -> TimerMode.S3
                TimerMode.S10.value -> TimerMode.S10
                else -> TimerMode.S0
            }
        }
    )

    val touchEnabled = MutableLiveData(cameraConfig.decodeBool("touch_enable", false))

    val gridEnabled = MutableLiveData(cameraConfig.decodeBool("grid_enable", false))

    val focusing = MutableLiveData(false)

    val exposing = MutableLiveData(false)

    /**
     * Gives true while either focusing or exposing is true.
     */
    val pressedState = CombinedLiveData(
        focusing, exposing
    ) { isFocusing, isExposing ->
        isFocusing!! || isExposing!!
    }

    /**
     * Picks the drawable from both sources; a missing mode shows the off icon, and a missing theme
     * shows the white off icon.
     */
    val flashIcon = CombinedLiveData(
        iconTheme, flashMode
    ) { theme, mode ->
        when (theme) {
            IconTheme.White -> {
                when (mode) {
                    FlashMode.Off, null -> R.drawable.ic_camera_flash_off_white
                    FlashMode.On -> R.drawable.ic_camera_flash_on_white
                    FlashMode.Auto -> R.drawable.ic_camera_flash_auto_white
                }
            }

            IconTheme.Black -> {
                when (mode) {
                    FlashMode.Off, null -> R.drawable.ic_camera_flash_off_black
                    FlashMode.On -> R.drawable.ic_camera_flash_on_black
                    FlashMode.Auto -> R.drawable.ic_camera_flash_auto_black
                }
            }

            null -> R.drawable.ic_camera_flash_off_white
        }
    }

    /**
     * The lens, back and more icons treat anything other than the black theme as white.
     */
    val lensIcon = Transformations.map(iconTheme) {
        when (it) {
            IconTheme.Black -> R.drawable.ic_camera_lens_black
            else -> R.drawable.ic_camera_lens_white
        }
    }

    val backIcon = Transformations.map(iconTheme) {
        when (it) {
            IconTheme.Black -> R.drawable.ic_camera_back_black
            else -> R.drawable.ic_camera_back_white
        }
    }

    val moreIcon = Transformations.map(iconTheme) {
        when (it) {
            IconTheme.Black -> R.drawable.ic_camera_more_black
            else -> R.drawable.ic_camera_more_white
        }
    }

    val timerIcon = Transformations.map(timerMode) {
        when (it) {
            TimerMode.S0, null -> R.drawable.ic_camera_timer_0s
            TimerMode.S3 -> R.drawable.ic_camera_timer_3s
            TimerMode.S10 -> R.drawable.ic_camera_timer_10s
        }
    }

    val touchIcon = Transformations.map(touchEnabled) {
        if (it) R.drawable.ic_camera_touch_on else R.drawable.ic_camera_touch_off
    }

    val gridIcon = Transformations.map(gridEnabled) {
        if (it) R.drawable.ic_camera_grid_on else R.drawable.ic_camera_grid_off
    }

    /** The flash button works with the back lens (frontCamera is true for it); the lens switch works, and the divider shows, while no picture is being taken; the right button, which cancels the capture, shows during it. */
    val galleryEnabled: LiveData<Boolean> get() = frontCamera
    /**
     * Negates capturing, so it is true until a capture starts; dividerVisible returns this same
     * LiveData.
     */
    val settingsEnabled: LiveData<Boolean> = Transformations.map(capturing) { !it }
    val dividerVisible get() = settingsEnabled
    val rightButtonVisible: LiveData<Boolean> get() = capturing

    /**
     * Reads the current value, so calling it after toggleTouch gives the text for the new state.
     */
    fun getTouchToastResId() =
        if (touchEnabled.value == true) R.string.toast_touch_on else R.string.toast_touch_off

    fun getGridToastResId() =
        if (gridEnabled.value == true) R.string.toast_grid_on else R.string.toast_grid_off

    fun getFlashToastResId() = when (flashMode.value) {
        FlashMode.On -> R.string.toast_flash_on
        FlashMode.Off, null -> R.string.toast_flash_off
        FlashMode.Auto -> R.string.toast_flash_auto
    }

    fun getTimerToastResId() = when (timerMode.value) {
        TimerMode.S0, null -> R.string.toast_timer_0s
        TimerMode.S3 -> R.string.toast_timer_3s
        TimerMode.S10 -> R.string.toast_timer_10s
    }

    /**
     * The index order is Auto 0, On 1, Off 2, which differs from the saved order; Off, saved as 0,
     * returns 2, and an unset mode also returns 2.
     */
    fun getFlashModeIndex() = when (flashMode.value) {
        FlashMode.On -> 1
        FlashMode.Off, null -> 2
        FlashMode.Auto -> 0
    }

    /**
     * Any value other than the front lens, null included, switches to the front lens, and the
     * result is saved so the next instance starts on it.
     */
    fun toggleLensFacing() {
        lensFacing.value = if (lensFacing.value == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        cameraConfig.encode("lens_facing", lensFacing.value!!)
    }

    /**
     * Forwards eventType to Optimizer.pushTopicEvent under one fixed topic string.
     */
    fun reportEvent(eventType: String) {
        Optimizer.pushTopicEvent("theme-7m4nn1ar3", eventType)
    }

    /**
     * Steps Off to On to Auto and back to Off, and an unset mode counts as Auto, so it becomes
     * Off. The enum's integer is saved, which the flashMode initializer maps back to the enum.
     */
    fun cycleFlashMode() {
        flashMode.value = when (flashMode.value) {
            FlashMode.Off -> FlashMode.On
            FlashMode.On -> FlashMode.Auto
            FlashMode.Auto, null -> FlashMode.Off
        }
        cameraConfig.encode("flash_mode", flashMode.value!!.value)
    }

    /**
     * Flips the flag and saves it; the !! expects a non-null value, which the initializer supplies
     * from the store.
     */
    fun toggleGrid() {
        gridEnabled.value = !gridEnabled.value!!
        cameraConfig.encode("grid_enable", gridEnabled.value!!)
    }

    /**
     * Steps S0 to S3 to S10 and back to S0, and an unset mode counts as S0, so it becomes S3.
     */
    fun cycleTimerMode() {
        timerMode.value = when (timerMode.value) {
            TimerMode.S0, null -> TimerMode.S3
            TimerMode.S3 -> TimerMode.S10
            TimerMode.S10 -> TimerMode.S0
        }
        cameraConfig.encode("timer_state", timerMode.value!!.value)
    }

    /**
     * Follows the same flip-and-save pattern as toggleGrid, using the "touch_enable" key.
     */
    fun toggleTouch() {
        touchEnabled.value = !touchEnabled.value!!
        cameraConfig.encode("touch_enable", touchEnabled.value!!)
    }
}
