/*
 * Acts as the OkHttp callback for a config download. It rejects 304 and bodyless responses,
 * streams the body into a .tmp file beside task.localConfigPath, and requires that file to decrypt
 * and parse. Only then does it post the swap to task.dataHandler. There the current file is copied
 * to a backup and the temp file is renamed over it. Its digest is checked against the pre-swap
 * one: on a match it is saved under CONFIG_FILE_MD5, otherwise the backup is restored. Results
 * reach the caller through onFailure or onResponse on that handler.
 */
package sparkle.config

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.info.AppSession
import app.info.SparkleHelper
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

internal class ConfigDownloader(
        private val task: NetworkHolder,
        private val onFailure: (Call, Exception) -> Unit,
        private val onResponse: (Call, Response) -> Unit): Callback {
    /**
     * Failures are posted to the same handler as success, so callers see every result on one
     * thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        task.uploading = false
        task.dataHandler.post {
            onFailure.invoke(call, e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A 304 is reported as a failure, so onResponse fires only after a new config has been
        // installed.
        if (response.code == 304) {
            response.close()
            task.uploading = false
            task.dataHandler.post {
                onFailure.invoke(call, RuntimeException("response code 304"))
            }
            return
        }
        val body = response.body
        if (null == body) {
            task.uploading = false
            task.dataHandler.post {
                onFailure.invoke(call, RuntimeException("body is null "))
            }
            return
        }
        // Writing to a side file leaves the current config untouched until the new bytes pass
        // decryption and parsing.
        val fileName = task.localConfigPath + ".tmp"
        var success = false
        try {
            body.source().inputStream().use { input ->
                FileOutputStream(fileName).use { output ->
                    input.copyTo(output, 8192)
                }
            }
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
            task.uploading = false
            task.dataHandler.post {
                onFailure.invoke(call, e)
            }
            return
        }
        // Any exception from decryption or parsing aborts here, before the live config file is
        // touched.
        try {
            val decBytes = FileInputStream(File(fileName)).use {
                ConfigDecryptor.decryptConfig(it)
            }
            ConfigParser.parseConfig(decBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            task.uploading = false
            task.dataHandler.post {
                onFailure.invoke(call, e)
            }
            return
        }
        // checksum of the downloaded file, compared again after it replaces the local config
        val retneckModel: kotlin.String? = FileInputStream(File(fileName)).use {
            ConfigSigner.md5(it)
        }

        task.dataHandler.post {
            if (success) {
                val savePath = task.localConfigPath + ".local.tmp"
                val origfile = File(task.localConfigPath)
                val bakfile = File(savePath)
                var hasLocalConfig = false
                // back up the current config so it can be restored if the new one is broken
                if (origfile.exists()) {
                    val input = FileInputStream(origfile)
                    val output = FileOutputStream(bakfile)
                    val bufferedInput = BufferedInputStream(input)
                    val bufferedOutput = BufferedOutputStream(output)
                    val buffer = ByteArray(1024)
                    try {
                        while (true) {
                            val read = bufferedInput.read(buffer)
                            if (read == -1) {
                                break
                            }
                            bufferedOutput.write(buffer, 0, read)
                        }
                        bufferedOutput.flush()
                        hasLocalConfig = true
                    } catch (ec: Exception) {
                        hasLocalConfig = false
                    } finally {
                        input.close()
                        output.close()
                    }
                }
                // renameTo reports failure by returning false rather than throwing; in that case
                // neither backup cleanup nor restore runs, and onFailure gets the rename failure.
                success = File(fileName).renameTo(File(task.localConfigPath))
                if (success) {
                    val newMode = FileInputStream(File(task.localConfigPath)).use {
                        ConfigSigner.md5(it)
                    }
                    // Equal digests confirm the renamed file holds exactly the validated bytes; on
                    // a mismatch the file is removed and, when a full backup exists, the backup is
                    // moved back.
                    success = retneckModel == newMode
                    if (success) {
                        val bakFile = File(savePath)
                        if (bakFile.exists()) {
                            bakFile.delete()
                        }
                        val prefs = SparkleHelper.getPrefs(AppSession.appContext)
                        // Written only after a verified swap, next to deleting the backup.
                        prefs.edit().putString("CONFIG_FILE_MD5", newMode).apply()
                    } else {
                        val newFile = File(task.localConfigPath)
                        if (newFile.exists()) {
                            newFile.delete()
                        }
                        if (hasLocalConfig) {
                            // recover
                            File(savePath).renameTo(File(task.localConfigPath))
                        } else {
                            val file = File(savePath)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }
                if (success) {
                    // The response body has already been consumed into the file above.
                    onResponse.invoke(call, response)
                } else {
                    val runtimeException = RuntimeException("rename file fail ")
                    onFailure.invoke(call, runtimeException)
                }
            } else {
                onFailure.invoke(call, RuntimeException("read data fail "))
            }
        }
        // Cleared on the callback thread right after posting, so it can turn false before the
        // posted swap has run.
        task.uploading = false
    }
}
