package com.elmerio.photoeditor.ui.gdpr

import android.telephony.TelephonyManager
import app.community.mode.HomeAbFragment
import app.gdpr.GdprManager
import app.gdpr.GdprPrefs
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import consent.state.ConsentStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.util.Locale

/** GDPR consent: a user in the EU is asked at start and accepts; elsewhere nobody is asked; a refusal is kept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdprFragmentTest {
    companion object {
        private val locale = Locale.getDefault()

        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    /** A first start in [country]: nothing stored yet, so the requirement is checked. */
    private fun firstStartIn(country: Locale) {
        Locale.setDefault(country)
        GdprManager.setUserState(null)
        GdprManager.grantedState = null
        GdprManager.checkGdprRequirement()
    }

    @Test
    fun euUserIsAskedAtFirstStartAndAccepts() {
        firstStartIn(Locale.GERMANY)
        assertEquals(ConsentStatus.TO_BE_CONFIRMED, GdprManager.getGdprStatus())

        val activity = startApp()
        val host = activity.navHostFragment.childFragmentManager
        val gdpr = host.primaryNavigationFragment as GdprFragment
        screenshot(gdpr.requireView(), "gdpr")
        tap(shownText(gdpr.requireView(), gdpr.getString(R.string.layout_gdpr_accept)))

        assertEquals(1, GdprPrefs.readInt("GrantedState"))
        assertEquals(ConsentStatus.ACCEPTED, GdprManager.getGdprStatus())
        assertTrue(host.primaryNavigationFragment is HomeAbFragment)
    }

    @Test
    fun outsideTheEuNoConsentIsNeeded() {
        firstStartIn(Locale.US)
        assertFalse(GdprManager.getUserState()!!)
        assertEquals(2, GdprPrefs.readInt("GdprUserState"))
        assertFalse(GdprManager.isUserConsentGiven())
        assertEquals(ConsentStatus.ACCEPTED, GdprManager.getGdprStatus())
    }

    @Test
    fun aTurkishPhoneWithAnItalianSimIsAsked() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("it")
        firstStartIn(Locale("tr", "TR"))
        assertEquals(ConsentStatus.TO_BE_CONFIRMED, GdprManager.getGdprStatus())
    }

    @Test
    fun refusalIsStoredAsDeclined() {
        firstStartIn(Locale.FRANCE)
        GdprManager.requestGrantedState(false)
        assertEquals(2, GdprPrefs.readInt("GrantedState"))
        assertEquals(ConsentStatus.DECLINED, GdprManager.getGdprStatus())
    }
}
