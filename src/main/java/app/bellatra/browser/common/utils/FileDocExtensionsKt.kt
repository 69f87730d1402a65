/*
 * Extension functions that create and write a FileDoc, branching on whether its URI is a content
 * URI, handled through DocumentFile, or a plain file path.
 */
package app.bellatra.browser.common.utils

import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import java.io.File

import splitties.init.appCtx

// 查询文档时使用的列
private val projection by lazy {
    arrayOf("document_id", "_display_name", "last_modified", "_size", "mime_type")
}

fun FileDoc.createFileIfNotExist(fileName: String, vararg subDirs: String): FileDoc {
    return if (FaviconUtils.isContentUri(uri)) {
        // Both !! calls throw if the document or the created file cannot be obtained.
        val documentFile: DocumentFile = toDocumentFile()!!
        val file: DocumentFile = DocumentUtils.createFileIfNotExist(documentFile, fileName, *subDirs)!!
        FileDoc(file.name ?: "", file.isDirectory, file.length(), file.lastModified(), file.uri)
    } else {
        // 拼接子目录，已有结尾分隔符时不重复添加
        val builder = StringBuilder(uri.path!!)
        subDirs.forEach { subDir ->
            if (subDir.isNotEmpty()) {
                if (!builder.endsWith(File.separator)) {
                    builder.append(File.separator)
                }
                builder.append(subDir)
            }
        }
        val file = FileUtils.createFileIfMissing(builder.toString() + File.separator + fileName)
        FileDoc(file.name, file.isDirectory, file.length(), file.lastModified(), Uri.fromFile(file))
    }
}

fun FileDoc.writeText(text: String) {
    if (FaviconUtils.isContentUri(uri)) {
        // Both branches write UTF-8, since File.writeText defaults to that charset.
        FaviconUtils.writeToUri(uri, appCtx, text.toByteArray(Charsets.UTF_8))
    } else {
        File(uri.path!!).writeText(text)
    }
}
