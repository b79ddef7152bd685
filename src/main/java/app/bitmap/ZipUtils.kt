package app.bitmap

import java.io.File
import java.util.zip.ZipInputStream

object ZipUtils {
    /**
     * Unpacks every entry of the zip file under the directory, keeping the entries' folders.
     */
    @JvmStatic
    fun unzipToDirectory(zipFile: File, directory: File) {
        directory.mkdirs()
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(directory, entry.name)
                val root = directory.canonicalFile
                val resolved = target.canonicalFile
                if (resolved != root && !resolved.path.startsWith(root.path + File.separator)) {
                    throw SecurityException("Zip entry is outside of the target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
