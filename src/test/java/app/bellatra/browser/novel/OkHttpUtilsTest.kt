/*
 * Tests the newCallStrResponse extension of OkHttpClient against a MockWebServer on loopback. It
 * checks how the body is decoded, using the charset from the page's meta tag, from the
 * Content-Type header, or UTF-8 when neither names one. It also checks that a dropped connection
 * is retried.
 */
package app.bellatra.browser.novel

import app.bellatra.browser.novel.help.http.newCallStrResponse
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.charset.Charset

class OkHttpUtilsTest {
    /**
     * Port 0 lets the system choose a free port.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getLoopbackAddress(), 0) }
    private val client = OkHttpClient()

    @After
    fun stop() = server.shutdown()

    @Test
    fun bodyDecodedInThePageCharset() {
        val gbk = Charset.forName("GBK")
        val page = "<html><head><meta charset=\"gbk\"></head><body>第一章</body></html>"
        // The header names no charset, so only the page's meta tag can tell the decoder to use
        // GBK.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody(Buffer().write(page.toByteArray(gbk))))
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/html; charset=GBK")
                .setBody(Buffer().write("<p>第二章</p>".toByteArray(gbk)))
        )
        // MockResponse encodes a String body as UTF-8, and nothing declares a charset.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody("<p>第三章</p>"))

        assertEquals(page, client.newCallStrResponse { url(server.url("/1.html")) }.body)
        assertEquals("<p>第二章</p>", client.newCallStrResponse { url(server.url("/2.html")) }.body)
        assertEquals("<p>第三章</p>", client.newCallStrResponse { url(server.url("/3.html")) }.body)
    }

    @Test
    fun failedCallTriedAgain() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("ok"))
        // With retry = 1 the first call hits the dropped connection and the retry gets the second
        // queued response.
        val response = client.newCallStrResponse(retry = 1) { url(server.url("/toc")) }
        assertEquals("ok", response.body)
        // The response reports the URL that was requested.
        assertEquals(server.url("/toc").toString(), response.url)
    }
}
