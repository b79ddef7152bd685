package sparkle.config

import app.info.AppSession
import com.elmerio.photoeditor.PhotoApplication
import app.info.SparkleHelper
import app.network.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Locale
import org.junit.ClassRule
import server.ServerRule

/** Remote config: the bundled asset first, then the signed request to the server, its file, and 304. */
@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    /** Where ConfigLoader keeps the downloaded file (set once, by the first start of the process). */
    private val configFile: File
        get() = File(ConfigLoader::class.java.getDeclaredField("configFilePath").apply { isAccessible = true }.get(null) as String)
            .also { it.parentFile!!.mkdirs() }

    @Test
    fun signedRequestDownloadsTheServerConfigAndAnUnchangedOneGets304() {
        // A first start: no downloaded file yet, so the bundled asset is read and its fingerprint sent.
        configFile.delete()
        ConfigLoader.readConfig()
        waitUntil {
            ConfigLoader.sendFingerprint()
            ConfigLoader.config.getString("fingerprint") != "bundled"
        }
        assertTrue(ConfigLoader.config.containsKey("CameraData"))
        assertTrue(configFile.isFile)
        val prefs = SparkleHelper.getPrefs(AppSession.appContext)
        waitUntil { prefs.getString("CONFIG_FILE_MD5", "") != "" }
        Thread.sleep(1000)

        val downloaded = ConfigLoader.config
        ConfigLoader.sendFingerprint()
        Thread.sleep(1500)
        assertSame(downloaded, ConfigLoader.config)

        // The app ships the served sections as its bundled config, read until a fetch succeeds; only the fingerprint and
        // the address of the icons (the server's default one) differ.
        val served = configFile.inputStream().use { ConfigDecryptor.decryptConfig(it) }
        val bundled = AppSession.appContext.assets.open(PhotoApplication.CONFIG_ASSET).use { ConfigDecryptor.decryptConfig(it) }
        for (file in listOf(served, bundled)) file.getJSONObject("config").apply { remove("fingerprint"); remove("CameraData") }
        assertEquals(served.toString(), bundled.toString())
    }

    @Test
    fun aTamperedFileIsRefusedAndWithoutAFileTheBundledAssetIsRead() {
        ConfigLoader.waitForConfig()
        configFile.writeBytes("not a config".toByteArray())
        SparkleHelper.getPrefs(AppSession.appContext).edit().putString("CONFIG_FILE_MD5", "0").commit()
        val refused = assertThrows(RuntimeException::class.java) { ConfigLoader.readConfig() }
        assertEquals("config file has been modified", refused.message)

        configFile.delete()
        ConfigLoader.readConfig()
        assertEquals("bundled", ConfigLoader.config.getString("fingerprint"))
    }

    @Test
    fun tokensComeBeforeVersionsBeforeConfigAndQualifiedKeysNeedTheirDevice() {
        val token = AppSession.getUserToken()
        val version = AppSession.getAppVersion()
        val other = if (token == 0) "1-999" else "0-${token - 1}"
        val data = JSONObject("""{
            "config": {"a": "config", "b": "config", "c": "config", "menu": {"x": "config", "y": "config"},
                       "title[1-2]": "old sdk", "greeting[de]": "hallo", "greeting": "hello"},
            "versions": {"$version": {"a": "version", "b": "version", "menu": {"x": "version"}}, "0.0": {"c": "other version"}},
            "tokens": {"$other": {"a": "other token", "c": "other token"}, "$token-$token": {"a": "token"}}}""")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        val config = try {
            ConfigParser.parseConfig(data).apply { ensureLoaded() }
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals("token", config.getString("a"))
        assertEquals("version", config.getString("b"))
        assertEquals("config", config.getString("c"))
        assertEquals("version", config.getObject("menu").getString("x"))
        assertEquals("config", config.getObject("menu").getString("y"))
        assertTrue(!config.containsKey("title"))
        assertEquals("hallo", config.getString("greeting"))
    }
}
