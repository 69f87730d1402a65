/*
 * Turns a content, document or file Uri into a filesystem path string, choosing how by the Uri's
 * authority and scheme. getRealPath first stores the Uri in sourceUri. It then builds a path
 * directly, queries the DATA column through queryFilePath, or copies the content into the cache
 * with copySourceToCache. Both helpers rely on that order: copySourceToCache reads sourceUri, so
 * it copies the Uri last passed to getRealPath. A null result means no path was found or the copy
 * failed.
 */
package app.bellatra.browser.common.utils

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object RealPathUtil {

    /**
     * Set only by getRealPath and read only by copySourceToCache; it is null until getRealPath has
     * run once.
     */
    private var sourceUri: Uri? = null

    /**
     * Returns the DATA column of the first row the query yields, or null when the cursor is null
     * or empty. An IllegalArgumentException from the query or from the column lookup falls back to
     * a cached copy of sourceUri, not of requestUri.
     */
    private fun queryFilePath(
        context: Context,
        requestUri: Uri,
        selection: String?,
        selectionArg: Array<String>?
    ): String? {
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(requestUri, projection, selection, selectionArg, null)
        } catch (e: IllegalArgumentException) {
            return copySourceToCache(context)
        }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                )
            }
        } catch (e: IllegalArgumentException) {
            return copySourceToCache(context)
        } finally {
            // Closes the cursor on every exit path, including the returns through the cache
            // fallback above.
            cursor?.close()
        }
        return null
    }

    // Copies the source content into a cache file and returns that file's path
    private fun copySourceToCache(context: Context): String? {
        // Every copy writes the same file name, so each call replaces the copy made by the call
        // before it.
        val cachePath = File(context.cacheDir, "tmp").absolutePath
        try {
            // The non-null assertion throws if getRealPath has not set sourceUri; a null
            // descriptor returns null before anything is copied.
            context.contentResolver.openFileDescriptor(sourceUri!!, "r")?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { inputStream ->
                    FileOutputStream(cachePath).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } ?: return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return File(cachePath).absolutePath
    }

    fun getRealPath(context: Context, source: Uri): String? {
        sourceUri = source
        var uri = source
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as primary:Pictures/a.jpg splits into the volume name before
                // the colon and the path inside that volume after it.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
                // Other volumes, such as an SD card, are mounted under /storage/<volume id>.
                return "/storage/$type/${split[1]}"
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // Ids that are not a plain number (such as "raw:/..." or "msf:12") are copied
                // into the cache.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return copySourceToCache(context)
                )
                // The numeric id selects one row of the public downloads table, and that row's
                // DATA column gives the path.
                return queryFilePath(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> contentUri = MediaStore.Files.getContentUri("external")
                }
                val selection = "_id=?"
                // The part after the colon is the row id, so an id of image:42 selects _id = 42 in
                // the images table.
                val selectionArgs = arrayOf(split[1])
                // Any type other than image, video or audio is looked up among all files.
                return queryFilePath(context, contentUri!!, selection, selectionArgs)
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            if ("com.google.android.apps.photos.content" == uri.authority) {
                // For this authority the last path segment is returned as the result, without any
                // query.
                return uri.lastPathSegment
            } else {
                return queryFilePath(context, uri, null, null)
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // Document Uris with any other authority, and Uris of any other scheme, end here and
        // return the Uri's path part unchanged.
        return uri.path
    }
}
