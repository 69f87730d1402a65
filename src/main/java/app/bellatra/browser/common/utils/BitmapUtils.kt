package app.bellatra.browser.common.utils

import android.util.Base64

import java.net.HttpURLConnection
import java.net.URL

object BitmapUtils {

    /**
     * The bytes of an image address (http, https or a base64 "data:" URL), or null when they
     * cannot be had. Blocks: call it off the main thread.
     */
    fun loadBytes(url: String): ByteArray? {
        // Bad URLs, network errors and bad base64 all give null.
        return runCatching {
            if (url.startsWith("data:", true)) {
                // Everything after the first comma is decoded; the header before it is not looked
                // at.
                Base64.decode(url.substringAfter(","), Base64.DEFAULT)
            } else {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    // 15 s each, for connecting and for reading.
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    // A status outside 200..299 gives null without reading the body.
                    if (connection.responseCode !in 200..299) null
                    else connection.inputStream.use { it.readBytes() }
                } finally {
                    connection.disconnect()
                }
            }
        }.getOrNull()
    }
}
