package sparkle.config

import org.json.JSONObject
import java.io.InputStream
import java.security.MessageDigest

/**
 * Signs the fingerprint request and checksums config files. The request is posted as the form
 * fields "data" (the JSON text) and "sign" (MD5 of data + sigKey + hashKey, lower-case hex).
 */
internal object ConfigSigner {
    fun sign(json: JSONObject, sigKey: String, hashKey: String): Map<String, String> {
        val data = json.toString()
        return mapOf("data" to data, "sign" to md5(data + sigKey + hashKey))
    }

    fun md5(text: String): String = md5(text.byteInputStream())

    /** Lower-case hex MD5 of everything left in [input]. */
    fun md5(input: InputStream): String {
        val digest = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
