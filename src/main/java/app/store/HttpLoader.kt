package app.store

import com.elmerio.photoeditor.PhotoApplication
import com.google.gson.stream.JsonWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SDK's transport: posts config requests and behaviour batches as JSON to the app's server
 * (PhotoApplication.serverUrl) and hands the answer to the callback on a pool thread. The fetch
 * calls send the full device profile, the load calls only the ids.
 */
class HttpLoader : BaseLoader() {

    override fun fetchFromNetwork(priority: Tier, targets: List<StringPair>, pollConfig: SettingsSource, callback: DataCallback<ConfigSnapshot?>) {
        requestConfig(priority, targets, pollConfig, true, callback)
    }

    override fun loadFromNetwork(priority: Tier, targets: List<StringPair>, pollConfig: SettingsSource, callback: DataCallback<ConfigSnapshot?>) {
        requestConfig(priority, targets, pollConfig, false, callback)
    }

    override fun fetchFromCache(priority: Frequency, targets: List<AdRecord>, pollConfig: SettingsSource, callback: Callback) {
        uploadBehaviours(priority, targets, pollConfig, true, callback)
    }

    override fun loadFromCache(priority: Frequency, targets: List<AdRecord>, pollConfig: SettingsSource, callback: Callback) {
        uploadBehaviours(priority, targets, pollConfig, false, callback)
    }

    private fun requestConfig(priority: Tier, targets: List<StringPair>, settings: SettingsSource, audited: Boolean, callback: DataCallback<ConfigSnapshot?>) {
        val body = json { writer ->
            writer.beginObject()
            writer.name("occasion").value(priority.id)
            writer.name("device")
            SettingsJsonWriter.instance.writeSettings(writer, settings, audited)
            writer.name("themes")
            writer.beginArray()
            for (target in targets) {
                writer.beginObject()
                writer.name("t_uid").value(target.name)
                writer.name("a_uid").value(target.value)
                writer.endObject()
            }
            writer.endArray()
            writer.endObject()
        }
        AppExecutors.post(Runnable {
            val answer = post(CONFIG_PATH, body)
            callback.onDataLoaded(answer.first, answer.second)
        })
    }

    private fun uploadBehaviours(occasion: Frequency, behaviours: List<AdRecord>, settings: SettingsSource, audited: Boolean, callback: Callback) {
        val body = json { writer ->
            writer.beginObject()
            writer.name("device")
            SettingsJsonWriter.instance.writeSettings(writer, settings, audited)
            writer.name("behaviour")
            BehaviourListJsonWriter.INSTANCE.writeBehaviours(writer, occasion, behaviours)
            writer.endObject()
        }
        AppExecutors.post(Runnable {
            callback.onResult(post(BEHAVIOUR_PATH, body).first)
        })
    }

    private fun json(write: (JsonWriter) -> Unit): String {
        val text = StringWriter()
        JsonWriter(text).use { write(it) }
        return text.toString()
    }

    /**
     * A status other than 200 or an unreadable answer gives that status (or -1) and no config.
     */
    private fun post(path: String, body: String): Pair<ErrorInfo, ConfigSnapshot?> {
        return try {
            val connection = URL(PhotoApplication.serverUrl + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                val status = connection.responseCode
                if (status != HttpURLConnection.HTTP_OK) {
                    Pair(ErrorInfo(status, connection.responseMessage), null)
                } else {
                    val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    val answer = ResponseParser.instance.parse(text)
                    Pair(answer.first, answer.second)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Pair(ErrorInfo(-1, e.message), null)
        }
    }

    companion object {
        const val CONFIG_PATH = "/optimizer/config"
        const val BEHAVIOUR_PATH = "/optimizer/behaviour"
        private const val TIMEOUT_MILLIS = 15000
    }
}
