package app.bellatra.browser.novel.help.http

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException
import java.nio.charset.Charset

/**
 * Captures the name after charset=, quoted or not. For example, <meta charset="utf-8"> gives
 * utf-8.
 */
private val metaCharsetRegex =
    Regex("<meta[^>]+charset\\s*=\\s*[\"']?([\\w-]+)", RegexOption.IGNORE_CASE)

/**
 * Runs the request built by [builder] on the calling thread and reads the body as text. A failed
 * call is tried again up to [retry] more times; the last failure is thrown.
 */
fun OkHttpClient.newCallStrResponse(
    retry: Int = 0,
    builder: Request.Builder.() -> Unit
): StrResponse {
    val request = Request.Builder().apply(builder).build()
    var attempt = 0
    while (true) {
        try {
            newCall(request).execute().use { response ->
                return StrResponse(response.request.url.toString(), response.body?.text())
            }
        } catch (e: IOException) {
            // Only an IOException is tried again. A retry of 2 means three tries in all, and the
            // third failure is thrown.
            if (attempt++ >= retry) throw e
        }
    }
}

/**
 * The body as text: in [encode] when given, else in the charset of the Content-Type header, else
 * in the one an HTML `<meta charset>` names, else UTF-8.
 */
fun ResponseBody.text(encode: String? = null): String {
    // The body can be read only once, so this one copy serves both the charset sniffing and the
    // decoding.
    val bytes = bytes()
    val charset = encode?.let { runCatching { Charset.forName(it) }.getOrNull() }
        ?: contentType()?.charset()
        ?: metaCharsetRegex.find(String(bytes, 0, minOf(bytes.size, 2048), Charsets.ISO_8859_1))
            ?.let { runCatching { Charset.forName(it.groupValues[1]) }.getOrNull() }
        ?: Charsets.UTF_8
    return String(bytes, charset)
}
