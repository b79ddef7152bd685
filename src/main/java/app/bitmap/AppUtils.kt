/*
 * Stateless helpers for navigation, analytics parameters, resources, hashing and dp conversion.
 * The navigation wrappers log and swallow NavController exceptions, so callers get no signal when
 * navigation did not happen.
 */
package app.bitmap

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.analytics.AnalyticsLogger
import app.analytics.ParamsBuilder
import com.elmerio.photoeditor.PhotoApplication
import java.security.MessageDigest

/**
 * Applies the animation block held by SlideAnimConfig.INSTANCE; its lambda type cannot be checked
 * at compile time, hence the suppressed unchecked cast.
 */
val navOptions = navOptions {
    @Suppress("UNCHECKED_CAST")
    anim(SlideAnimConfig.INSTANCE as androidx.navigation.AnimBuilder.() -> Unit)
}

/**
 * Copies every entry as a string parameter, so an empty map yields an empty builder.
 */
fun AnalyticsLogger.transformer(map: Map<String, String>): ParamsBuilder {
    val paramsBuilder = ParamsBuilder()
    map.forEach {
        paramsBuilder.putString(it.key, it.value)
    }
    return paramsBuilder
}

fun getStringRes(str: Int): String = PhotoApplication.instance.getString(str)

/**
 * Gives the lowercase hex MD5 of the UTF-8 bytes, always 32 characters. %02x pads each byte and
 * treats negative bytes as unsigned, so byte 10 gives 0a and byte -1 gives ff.
 */
fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val bytes = md.digest(toByteArray())
    return bytes.joinToString("") {
        String.format("%02x", it)
    }
}

fun Activity.routeToEditor(
    controller: NavController,
    resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // navigate throws IllegalArgumentException when resId is not reachable from the current
    // destination, for example on a second tap after the first navigation already ran; the
    // exception is logged and dropped.
    try {
        controller.navigate(resId, args, navOptions, navigatorExtras)
    } catch (iae: IllegalArgumentException) {
        Log.e("MainActivity", "routeToEditor: ${iae.message}")
    }
}


fun Fragment.navigateUp() {
    // findNavController throws IllegalStateException when the fragment has no NavController. The
    // Boolean returned by navigateUp is discarded.
    try {
        findNavController().navigateUp()
    } catch (iae: IllegalArgumentException) {
        Log.e("Fragment", "fragment navigateUp: ${iae.message}")
    } catch (ise: IllegalStateException) {
        Log.e("Fragment", "fragment navigateUp: ${ise.message}")
    }
}

fun Fragment.routeToEditor(
    resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        this.findNavController().navigate(resId, args, navOptions, navigatorExtras)
    } catch (iae: IllegalArgumentException) {
        Log.e("Fragment", "routeToEditor: ${iae.message}")
    }
}

/** Converts dp to whole pixels. */
val Float.dp: Int get() = ScreenUtils.dpToPx(this)

fun android.content.Context.dp(value: Float): Int = ScreenUtils.dpToPx(value)
