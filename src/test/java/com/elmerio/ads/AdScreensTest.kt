package com.elmerio.ads

import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad library's own screens: they open, and the test banner stays empty while no placement serves it. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {

    @Test
    fun screensOpenAndTheBannerWaitsForAPlacement() {
        val ad = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        assertTrue(ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).isShown)

        val second = Robolectric.buildActivity(SecondeActivity::class.java).setup().get()
        val fragment = SecondFragment()
        second.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.mBinding.root.isShown)
        assertEquals(0, fragment.mBinding.rootFrame.childCount)
    }
}
