package app.bratanix.layer

import app.collage.filter.IntensityBlendFilter
import app.collage.filter.LookupFilter
import app.network.waitUntil
import com.elmerio.photoeditor.edit.bean.BrataNixInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Live face stickers: a downloaded sticker's layers go to the sticker filter and its look-up table to the colour filter. */
@RunWith(RobolectricTestRunner::class)
class BrataNixManagerTest {

    @Test
    fun downloadedStickerIsLoadedIntoTheCameraFiltersAndResetClearsIt() {
        val info = BrataNixInfo("Star01", "Star", "Star")
        File(info.brataNixJson).apply { parentFile!!.mkdirs() }.writeText(
            """{"version": 1.0, "layers": [{"name": "Star01", "frameCount": 1, "frameIntervalMillis": 50, "alpha": 1.0,
                "width": 200, "height": 200, "rotateCenterPoints": [{"index": 46, "x": 100, "y": 100}],
                "horizontalScalePoints": [{"index": 0, "x": 0, "y": 100}, {"index": 32, "x": 200, "y": 100}]}],
                "filters": [{"name": "lookup", "images": ["lut.png"], "intensity": 60}]}""")
        // The layer's one frame, as the downloaded pack holds it.
        File(File(info.brataNixJson).parentFile, "Star01/Star01_000.png").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1))
        val manager = BrataNixManager(LookupFilter(null as String?), BrataNixFilter(), IntensityBlendFilter())

        manager.loadBrataNix(info)
        waitUntil { manager.brataNixFilter.brataNixInfo.isAvailable }
        assertEquals(1, manager.brataNixFilter.brataNixInfo.stickerLayers.size)
        assertEquals(File(File(info.brataNixJson).parentFile, "filter/lut.png").path, manager.lookupFilter.path)
        assertEquals(0.6f, manager.lookupFilter.intensity, 0.001f)

        manager.resetFilters()
        assertFalse(manager.brataNixFilter.brataNixInfo.isAvailable)
        assertEquals(0f, manager.lookupFilter.intensity)
    }

    @Test
    fun nodHeadLayerPlaysOnlyWhenTheNodIsSeen() {
        val info = BrataNixInfo("Nod01", "Nod", "Nod")
        File(info.brataNixJson).apply { parentFile!!.mkdirs() }.writeText(
            """{"version": 1.0, "layers": [{"name": "Nod01", "frameCount": 1, "triggerType": "node_head",
                "rotateCenterPoints": [{"index": 46, "x": 100, "y": 100}],
                "horizontalScalePoints": [{"index": 0, "x": 0, "y": 100}, {"index": 32, "x": 200, "y": 100}]}]}""")
        File(File(info.brataNixJson).parentFile, "Nod01/Nod01_000.png").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1))
        val manager = BrataNixManager(LookupFilter(null as String?), BrataNixFilter(), IntensityBlendFilter())
        manager.loadBrataNix(info)
        waitUntil { manager.brataNixFilter.brataNixInfo.isAvailable }
        val layer = manager.brataNixFilter.brataNixInfo.stickerLayers[0]
        val animator = manager.brataNixFilter.layerImageHelper

        // A still face does not start it; the nod bit (0x10) does.
        assertNull(animator.nextFrames(layer, 0, 0L, 1000L))
        assertNotNull(animator.nextFrames(layer, 0, 0x10L, 1000L))
    }
}
