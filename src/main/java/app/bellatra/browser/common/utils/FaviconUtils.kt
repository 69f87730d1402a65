/*
 * Classifies Android URIs by scheme and writes raw bytes to them, through the content resolver for
 * content URIs or to a resolved file path otherwise.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.net.Uri

import java.io.File

import kotlin.io.writeBytes

object FaviconUtils {

    fun isContentUri(uri: Uri): Boolean {
        return uri.scheme == "content"
    }

    fun toValidUri(uri: Uri): ValidUri? {
        val scheme = uri.scheme?.takeIf { it.isNotBlank() } ?: return null
        val host = uri.host?.takeIf { it.isNotBlank() } ?: return null

        return ValidUri(scheme, host)
    }

    fun writeToUri(uri: Uri, context: Context, bytes: ByteArray): Boolean {
        return if (isContentUri(uri)) {
            // 处理 content:// 类型的 URI
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                outputStream.use { it.write(bytes) }
                true
            } else {
                false
            }
        } else {
            // 其他 URI 先解析出真实文件路径再写入
            val filePath = RealPathUtil.getRealPath(context, uri)
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                file.writeBytes(bytes) // 写入字节数据
                true
            } else {
                false
            }
        }
    }
}
