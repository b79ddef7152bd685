/*
 * Reads the device's real display size and density once, when the object is first used. It also
 * offers dp-to-pixel conversion, notch detection and a transparent status bar setup. On API 28 and
 * later, notch detection uses window insets. On older releases it picks a vendor-specific check by
 * Build.MANUFACTURER, and most of these checks probe hidden system classes by reflection and
 * return false when the probe fails.
 */
package app.bitmap

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.elmerio.photoeditor.PhotoApplication

object ScreenUtils {
    /**
     * These fields are set only in init, so the zero and low-dpi defaults are replaced before any
     * caller can read them.
     */
    var screenWidth: Int = 0
        private set
    var screenHeight: Int = 0
        private set
    var density: Float = 1f
        private set
    var densityDpi: Int = DisplayMetrics.DENSITY_LOW
        private set

    init {
        val context = PhotoApplication.getContext()
        var metrics = DisplayMetrics()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.getDefaultDisplay()
        // getRealMetrics reports the full display, including areas used by system decorations, so
        // screenHeight can exceed the app's usable height.
        display.getRealMetrics(metrics)

        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        density = metrics.density
        densityDpi = metrics.densityDpi
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // This uses the application's current display metrics rather than the cached density, and
        // the result is truncated. For example, 10dp at density 2.75 gives 27.5, which becomes 27
        // px.
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, PhotoApplication.getContext().resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        var notch = false
        // From API 28, a non-null display cutout in the decor view's root insets means a notch.
        // The insets are null before the view is attached, so calling this too early yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets()
            notch =
                rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null
        } else {
            val manufacturer = Build.MANUFACTURER
            // An empty manufacturer, or any manufacturer not listed below, leaves notch false.
            if (!TextUtils.isEmpty(manufacturer)) {
                if (manufacturer.equals("HUAWEI", ignoreCase = true)) {
                    notch = hasHuaweiNotch(activity)
                } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
                    notch = hasXiaomiNotch()
                } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                    notch = hasOppoNotch(activity)
                } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                    notch = hasVivoNotch()
                }
            }
        }

        return notch
    }

    fun hasHuaweiNotch(activity: Activity): Boolean {
        var notch = false
        try {
            // Any reflection failure is swallowed silently and reported as no notch.
            val hwNotchSizeUtil =
                activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            notch = get.invoke(hwNotchSizeUtil) as Boolean
        } catch (e: Exception) {
        }
        return notch
    }

    fun hasOppoNotch(activity: Activity): Boolean {
        // This reads a system feature flag from the package manager, so no reflection is needed.
        return activity.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun makeStatusBarTransparent(activityContext: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
        ) {

            val window = activityContext.getWindow()
            var attrs = window.getAttributes()
            // ORs in the layout flags so content can extend under the status bar, keeping any
            // visibility bits already set.
            attrs.systemUiVisibility = attrs.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // The translucent flag is cleared and bar-background drawing is enabled, because the
            // window paints statusBarColor only when it draws system bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }


    fun hasVivoNotch(): Boolean {
        var notch = false
        try {
            val ftFeature = Class.forName("android.util.FtFeature")
            val get = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // The Boolean returned by the reflected call is the answer. Exceptions are printed and
            // give false.
            notch = get.invoke(ftFeature, 0x00000020) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return notch
    }

    @SuppressLint("PrivateApi")
    fun hasXiaomiNotch(): Boolean {
        var notch = false
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getInt = systemProperties.getMethod(
                "getInt",
                String::class.java,
                Int::class.javaPrimitiveType
            )
            // Because the default passed is 1, a device without the property also reports a notch.
            // Only a stored value other than 1 yields false.
            notch = getInt.invoke(
                systemProperties,
                "ro.miui.notch", 1
            ) as Int == 1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return notch
    }
}
