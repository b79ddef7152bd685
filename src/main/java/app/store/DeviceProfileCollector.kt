/*
 * Builds a device and app profile in preferences and keeps parts of it updated from server
 * responses. isEnabled looks up its collaborators from the provider and registers itself with the
 * session state. It then stages each profile value through a CachedConfigEditor, but only where
 * the value differs from the stored one, commits, and starts an ad id fetch. The preferences and
 * config fields it sets are read later by getOptions, openSession, getSession and onStateChanged,
 * so isEnabled must have returned true first or those calls fail their null assertion.
 * onStateChanged stores the response's blocks as a JSON string and updates two further values.
 */
package app.store

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.os.Build
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringWriter
import java.util.UUID

class DeviceProfileCollector : SessionSource(), Marker, StateSink {
    var config: UpdateSettings? = null
    @JvmField
    var preferences: NewEditorSource? = null
    @JvmField
    var host: BaseModel? = null

    /**
     * Returns false as soon as any required component is missing; config and preferences are
     * assigned before the later lookups, so they may already be set when the method returns false.
     */
    override fun isEnabled(): Boolean {
        val config_val = provider?.getComponent(UpdateSettings::class.java) ?: return false
        config = config_val
        val prefs_val = NewEditorSource(config_val)
        preferences = prefs_val
        val scheduler_val = provider?.getComponent(SessionBase::class.java) ?: return false
        val logger_val = provider?.getComponent(Logger::class.java) ?: return false
        val host_val = provider?.getComponent(BaseModel::class.java) ?: return false
        host = host_val

        (scheduler_val as SessionState).records.add(this)
        val isDebug = ServiceManager.isDebugMode()
        logger_val.getVersion()
        // Every write below follows one pattern: read the stored value through the editor's
        // settings and, only on a difference, put the new value into the underlying preferences
        // editor and raise dirty.
        val editor = prefs_val.newEditor() as CachedConfigEditor
        // This block runs only while the config's duration is zero. It ends by writing a timestamp
        // and a version string and setting enabled and completed on the config editor, applied
        // separately from this editor.
        if (config_val.duration == 0L) {
            // In debug mode the flag is written only when no value is stored yet, so an existing
            // value is never overwritten.
            isDebug.let { debug ->
                if (debug && editor.getSettings().isFirstLaunch() == null) {
                    (editor.editor as PrefsEditor).editor.putBoolean("ufavwa" , true)
                    editor.dirty = true
                }
            }
            // A new random UUID is generated on each run of this block and written whenever it
            // differs from the stored value.
            val randomId =
                UUID.randomUUID().toString()
            if (!TextUtils.equals(randomId, editor.getSettings().getBuildId())) {
                (editor.editor as PrefsEditor).editor.putString("di" , randomId)
                editor.dirty = true
            }
            val packageName = (host_val as DeviceInfo).getContext().packageName
            if (!TextUtils.equals(packageName, editor.getSettings().getDeviceModel())) {
                (editor.editor as PrefsEditor).editor.putString("bi" , packageName)
                editor.dirty = true
            }
            val value = "android"

            if (!TextUtils.equals(value, editor.getSettings().getDeviceId())) {
                (editor.editor as PrefsEditor).editor.putString("pl" , value)
                editor.dirty = true
            }
            val deviceType = "Phone"
            if (deviceType != editor.getSettings().getPackageName()) {
                (editor.editor as PrefsEditor).editor.putString("dt" , deviceType)
                editor.dirty = true
            }
            // Math.random is below 1, so this yields an integer from 0 to 99; it is stored when
            // nothing is stored yet or the stored number differs.
            val luckyNumber = (Math.random() * 100).toInt()
            val randomNumber = editor.getSettings().getRank()
            if (randomNumber == null || randomNumber != luckyNumber) {
                (editor.editor as PrefsEditor).editor.putInt("as" , luckyNumber)
                editor.dirty = true
            }
            // Outside debug mode the app name is stored only while nothing is stored for it.
            if (!isDebug) {
                val version = host_val.getName()
                if (editor.getSettings().getOsVersion() == null) {
                    (editor.editor as PrefsEditor).editor.putString("iav" , version)
                    editor.dirty = true
                }

            }
            val settingsEditor = config_val.edit() as PrefsEditor
            settingsEditor.editor.putLong("flt", System.currentTimeMillis())
            settingsEditor.editor.putString("flsv", "0.2.6.il")
            settingsEditor.setEnabled(true)
            settingsEditor.setCompleted(true)
            settingsEditor.editor.apply()
        }
        // From here on the values are refreshed on every successful call, not only in the first
        // block.
        val packagePath = host_val.getPath()
        if (packagePath != editor.getSettings().getChannel()) {
            (editor.editor as PrefsEditor).editor.putString("ov" , packagePath)
            editor.dirty = true
        }
        val appVersion = host_val.getName()

        if (appVersion != editor.getSettings().getLocaleTag()) {
            (editor.editor as PrefsEditor).editor.putString("av" , appVersion)
            editor.dirty = true
        }
        // Model and brand are sanitized before comparison, so the stored and compared values take
        // the same form.
        DeviceInfo.helper.sanitize(Build.MODEL).let { model ->
            if (model != editor.getSettings().getVersionName()) {
                (editor.editor as PrefsEditor).editor.putString("dm" , model)
                editor.dirty = true
            }
        }
        DeviceInfo.helper.sanitize(Build.BRAND).let { brand ->
            if (brand != editor.getSettings().getToken()) {
                (editor.editor as PrefsEditor).editor.putString("db" , brand)
                editor.dirty = true
            }
        }
        "0.2.6.il".let {
            if (it != editor.getSettings().getSource()) {
                (editor.editor as PrefsEditor).editor.putString("sv" , it)
                editor.dirty = true
            }
        }
        // These four values go through the editor's own setters rather than the raw preferences
        // editor.
        editor.setLanguage(host_val.getToken())
        editor.setTimeZone(host_val.getRetryCount().toLong())
        editor.setLocale(host_val.getLabel())
        editor.setScreenCode(host_val.getUrl())
        val width =
            ((host_val as DeviceInfo).getContext().getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager)
        val dm = DisplayMetrics()
        // The width is converted from real pixels to density-independent pixels, e.g. 1080 px at
        // 420 dpi gives 1080 * 160 / 420 = 411.4, truncated to 411.
        width.defaultDisplay.getRealMetrics(dm)
        (dm.widthPixels * 160.0 / dm.densityDpi).toInt()
            .let { width ->
                if (width != editor.getSettings().getBrand()) {
                    (editor.editor as PrefsEditor).editor.putInt("swd" , width)
                    editor.dirty = true
                }
            }
        val container =
            ((host_val as DeviceInfo).getContext().getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager)
        val value = DisplayMetrics()
        // The height uses the same conversion, e.g. 2340 px at 420 dpi gives 891.4, truncated to
        // 891.
        container.defaultDisplay.getRealMetrics(value)

        (value.heightPixels * 160.0 / value.densityDpi).toInt()
            .let { field ->
                if (field != editor.getSettings().getRetryLimit()) {
                    (editor.editor as PrefsEditor).editor.putInt("shd" , field)
                    editor.dirty = true
                }
            }

        // Commits the staged profile before the ad id fetch starts; the fetch callback wraps the
        // same preferences source.
        editor.commit()
        val callback = CallbackAdapter(prefs_val)
        AdIdFetcher.fetchAdId((host_val as DeviceInfo).getContext(), callback)

        return true
    }

    /**
     * Requires a successful isEnabled, since preferences is asserted non-null; the listener may be
     * null and is passed on as is.
     */
    override fun getOptions(): Identifiable {
        val prefs = preferences!!
        val listener = provider?.getComponent(BaseListener::class.java)
        return UpdateNotifier(prefs, listener)
    }

    /**
     * config must have been set by isEnabled; eu is forwarded unchanged to the new CachedSettings.
     */
    override fun openSession(eu: Boolean): SettingsSource {
        return CachedSettings(config!!, eu)
    }

    override fun getSession(): SettingsSource {
        return preferences!!.settings
    }

    /**
     * Does nothing when the response carries no config; blocks and the count-based values are
     * handled independently of each other.
     */
    override fun onStateChanged(signal: AdResponse) {
        val packet = signal.config ?: return

        packet.blocks?.let { items ->
            val editor = preferences!!.settings.edit() as PrefsEditor
            var json: JsonWriter? = null
            // Serializes blocks as an array of objects, e.g. one primary block titled x with
            // variants a and b becomes [{"ct":5,"fd":"x","sv":["a","b"]}]; modes other than
            // primary and secondary map to 4.
            val serialized = try {
                val writer = StringWriter()
                val jsonWriter = JsonWriter(writer)
                json = jsonWriter
                jsonWriter.beginArray()
                for (item in items) {
                    jsonWriter.beginObject()
                    val kind = item.mode
                    jsonWriter.name("ct").value(
                        if (kind == ConfigEntry.Mode.primary) 5
                        else if (kind == ConfigEntry.Mode.secondary) 6 else 4
                    )
                    jsonWriter.name("fd").value(item.title)
                    jsonWriter.name("sv")
                    jsonWriter.beginArray()
                    for (entry in item.variants) {
                        jsonWriter.value(entry.label)
                    }
                    jsonWriter.endArray()
                    jsonWriter.endObject()
                }
                jsonWriter.endArray()
                writer.toString()
            } catch (e: IOException) {
                ""
            } finally {
                // If writing throws IOException, the stored string is empty; the JSON writer, once
                // created, is closed whether or not serialization succeeded.
                json?.close()
            }
            editor.editor.putString(
                "capm",
                serialized
            )
            editor.editor.apply()
        }

        // count and abstractBlockType are staged on one CachedConfigEditor and committed together.
        packet.count.let { new_val ->

            val editor = preferences!!.newEditor() as CachedConfigEditor

            if (new_val != editor.getSettings().getStartCount()) {
                (editor.editor as PrefsEditor).editor.putInt("api" , new_val)
                editor.dirty = true
            }
            packet.abstractBlockType.let { new_val ->

                if (new_val != editor.getSettings().getUserAgent()) {
                    (editor.editor as PrefsEditor).editor.putString("ji" , new_val)
                    editor.dirty = true
                }
            }
            editor.commit()
        }


    }

}
