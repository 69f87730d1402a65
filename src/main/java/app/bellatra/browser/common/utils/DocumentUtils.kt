package app.bellatra.browser.common.utils

import android.webkit.MimeTypeMap

import androidx.documentfile.provider.DocumentFile

object DocumentUtils {

    /**
     * The file fileName in dir, created when it is not there yet; null when it cannot be made.
     */
    fun createChildFile(dir: DocumentFile, fileName: String): DocumentFile? {
        // Returns the file already there under that name instead of creating a second one beside
        // it.
        dir.findFile(fileName)?.let { return it }
        val extension = FileUtils.getFileExtension(fileName)?.lowercase()
        // A missing extension, or one MimeTypeMap does not know, falls back to octet-stream.
        val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            ?: "application/octet-stream"
        return dir.createFile(mimeType, fileName)
    }
}
