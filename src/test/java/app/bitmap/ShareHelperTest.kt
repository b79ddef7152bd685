package app.bitmap

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Where a share to a named app goes: the app itself when installed, else its store page or website. */
@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    private val uri = Uri.parse("content://media/external/images/media/3")

    private fun page(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "share").commitNow()
        return activity to fragment
    }

    private fun installed(activity: FragmentActivity, intent: Intent, packageName: String) {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "Main" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(intent, info)
    }

    @Test
    fun installedAppGetsThePictureDirectly() {
        val (activity, fragment) = page()
        installed(activity, ShareHelper.shareIntent, "com.whatsapp")
        ShareHelper.INSTANCE.sharePhoto(fragment, uri, ShareTarget.WhatsAppTarget)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", send.`package`)
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun missingAppLeadsToItsStorePageOrElseItsWebsite() {
        val (activity, fragment) = page()
        ShareHelper.INSTANCE.sharePhoto(fragment, uri, ShareTarget.WhatsAppTarget)
        assertEquals(Uri.parse("https://www.whatsapp.com/"), shadowOf(activity).nextStartedActivity.data)

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"))
                .setPackage("com.android.vending")
        installed(activity, store, "com.android.vending")
        ShareHelper.INSTANCE.sharePhoto(fragment, uri, ShareTarget.WhatsAppTarget)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", opened.`package`)
        assertEquals(store.data, opened.data)
    }
}
