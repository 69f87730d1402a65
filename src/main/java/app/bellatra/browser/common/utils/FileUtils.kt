/*
 * Handles local files and paths: joining segments under a root, creating missing files and
 * folders, recursive deletion, and UTF-8 text in a 'gm' folder under the app's files directory.
 * Each deletion renames the target before deleting it. Errors are mostly swallowed, so callers get
 * null, false or a File that may not exist.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.os.Environment

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.annotation.AnnotationRetention

object FileUtils {
    val publicDownloadsPath: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
    val publicDownloadsDirPath: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class SortType

    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (_: IOException) {
        }
    }

    /**
     * The result of mkdirs is ignored, so the returned File may not exist or may be a regular
     * file.
     */
    fun ensureDirectory(root: File, vararg subDirFiles: String): File {
        val path = joinPath(root, *subDirFiles)
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun deleteRecursive(fileOrDirectory: File, deleteSelf: Boolean): Boolean {
        return if (fileOrDirectory.isFile) {
            renameAndDelete(fileOrDirectory)
        } else {
            var deleted = false
            // listFiles returns null for a non-directory or on an I/O error, which includes a path
            // that no longer exists, so that case reports false.
            val files = fileOrDirectory.listFiles() ?: return false
            if (files.isEmpty()) {
                // Nothing inside to remove; the directory itself goes below when deleteSelf is set.
                deleted = true
            } else {
                // Each assignment overwrites the last, so the result reflects only the final child
                // unless deleteSelf replaces it below.
                files.forEach { childFile ->
                    deleted = deleteRecursive(childFile, true)
                }
            }
            if (deleteSelf) {
                deleted = renameAndDelete(fileOrDirectory)
            }
            deleted
        }
    }

    fun deletePath(path: String, deleteSelf: Boolean): Boolean {
        val file = File(path)
        return if (file.exists()) {
            deleteRecursive(file, deleteSelf)
        } else {
            false
        }
    }

    /**
     * 读取`gm`目录下的文件
     */
    fun readGmFile(context: Context, fileName: String): String? {
        var fis: FileInputStream? = null
        try {
            val gmDir = File(context.filesDir, "gm")
            val file = File(gmDir, fileName)
            // A missing file returns null; an IOException is printed and also ends in the null
            // return below.
            if (!file.exists()) return null
            fis = FileInputStream(file)
            // The buffer is sized from available() and filled with a single read call.
            val availableByteCount = fis.available()
            val buffer = ByteArray(availableByteCount)
            fis.read(buffer)
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 写入文件到`gm`目录下
     */
    fun writeGmFile(context: Context, content: String, fileName: String) {
        var fos: FileOutputStream? = null
        try {
            val gmDir = File(context.filesDir, "gm")
            if (!gmDir.exists()) {
                gmDir.mkdirs()
            }
            val file = File(gmDir, fileName)
            // FileOutputStream replaces any existing content; failures are printed and not
            // reported to the caller.
            fos = FileOutputStream(file)
            val bytes = content.toByteArray(Charsets.UTF_8)
            fos.write(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: root '/data' with ('a', '', 'b') gives '/data/a/b'; empty segments are skipped and
     * no trailing-separator check is made.
     */
    fun joinPath(root: File, vararg subDirFiles: String): String {
        val sb = StringBuilder(root.absolutePath)
        subDirFiles.forEach { subDir ->
            if (subDir.isNotEmpty()) {
                sb.append(File.separator)
                sb.append(subDir)
            }
        }
        return sb.toString()
    }

    // 删除文件核心方法-删除文件先进行重命名再删除
    private fun renameAndDelete(fileOrDirectory: File): Boolean {
        // The new name is the old path plus the current millisecond count; if renameTo fails, the
        // target does not exist and delete returns false.
        val to = File(fileOrDirectory.absolutePath + System.currentTimeMillis())
        fileOrDirectory.renameTo(to)
        return to.delete()
    }

    fun getFileExtension(fileName: String): String? {
        // No dot gives 0 and so null, and a trailing dot fails the length check: 'a.tar.gz' gives
        // 'gz', 'name.' gives null.
        val dotIndex = fileName.lastIndexOf('.') + 1
        return if (dotIndex > 0 && fileName.length > dotIndex) {
            fileName.substring(dotIndex)
        } else {
            null
        }
    }

    fun getOrCreateFile(root: File, vararg subDirFiles: String): File =
        createFileIfMissing(joinPath(root, *subDirFiles))

    // 直接创建文件，文件不存在的情况
    @Synchronized
    fun createFileIfMissing(filePath: String): File {
        // Calls are serialized on the FileUtils lock; an IOException is ignored, so the returned
        // File may still be missing.
        val file = File(filePath)
        try {
            if (!file.exists()) {
                file.parent?.let {
                    val parentFile = File(it)
                    if (!parentFile.exists()) parentFile.mkdirs()
                }
                file.createNewFile()
            }
        } catch (_: IOException) {
        }
        return file
    }

    /**
     * Passing false matters only for a directory, whose contents are removed while it stays; a
     * plain file is deleted either way.
     */
    fun deleteGmFile(context: Context, fileName: String) {
        // 获取 gm 目录
        val gmDir = File(context.filesDir, "gm")
        // 拼接完整文件路径
        val file = File(gmDir, fileName)

        // 检查文件是否存在
        if (file.exists()) {
            // 删除文件
            deleteRecursive(file, false)
        }
    }

    /**
     * 构建 lib 文件的名称
     * @param scriptId 脚本的 ID
     * @param url 依赖地址
     */
    fun buildLibFileName(scriptId: String, url: String): String {
        // String.hashCode is fixed across runs, so a given script and URL map to the same name,
        // which may hold negative numbers; distinct pairs can collide.
        val scriptIdHash = scriptId.hashCode()
        val urlHash = url.hashCode()
        return "lib_${scriptIdHash}_${urlHash}.gm"
    }
}
