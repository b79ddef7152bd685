package collage.crop.ui

import collage.layout.CollageViewData

/**
 * The callbacks of one collage layout download: progress while loading, then success or failure.
 */
class CropCallbacks(
    @JvmField val item: CollageViewData,
    @JvmField val loadingCallback: (CollageViewData, Int) -> Unit,
    @JvmField val resultCallback: (CollageViewData, Boolean) -> Unit
)
