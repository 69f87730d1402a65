/*
 * Checks the small helpers behind address-bar input, script and whitelist URL checks, relative
 * links, size and file-name formatting, clipboard reads, rate limiting and background work. Most
 * tests are tables of direct input and expected output. The throttle and coroutine tests instead
 * move Robolectric's main-looper clock and watch when the callbacks fire.
 */
package app.bellatra.browser.common.utils

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper

import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.exception.NoStackTraceException

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonUtilsTest {

    /**
     * The %s marks where the encoded query goes. Every search result expected below is this
     * template with the query put in its place.
     */
    private val search = "https://search.example/s?q=%s"

    @Test
    fun addressBarInputBecomesUrlOrSearch() {
        assertEquals("https://a.example/x?y=1", UrlUtils.toUrlOrSearch("https://a.example/x?y=1", search))
        assertEquals("about:blank", UrlUtils.toUrlOrSearch("about:blank", search))
        assertEquals("http://example.com/path", UrlUtils.toUrlOrSearch("example.com/path", search))
        assertEquals("http://192.168.1.1:8080", UrlUtils.toUrlOrSearch("192.168.1.1:8080", search))
        assertEquals("http://localhost:5001/", UrlUtils.toUrlOrSearch("localhost:5001/", search))
        // Words and text with spaces go to the search template instead: spaces become + and
        // non-ASCII text is percent-encoded.
        assertEquals("https://search.example/s?q=hello+world", UrlUtils.toUrlOrSearch("hello world", search))
        assertEquals("https://search.example/s?q=foo", UrlUtils.toUrlOrSearch("foo", search))
        assertEquals("https://search.example/s?q=%E5%B0%8F%E8%AF%B4", UrlUtils.toUrlOrSearch("小说", search))
    }

    @Test
    fun scriptUrlMustBeHttpWithHost() {
        // Only http and https with a non-empty host pass. A missing scheme, any other scheme, an
        // empty host or a space in the host all fail.
        assertTrue("https://greasyfork.org/scripts/1/code/a.user.js".isValidUrl())
        assertTrue("http://example.com".isValidUrl())
        assertFalse("ftp://example.com/a.js".isValidUrl())
        assertFalse("greasyfork.org/a.user.js".isValidUrl())
        assertFalse("https://".isValidUrl())
        assertFalse("https://a b.com/".isValidUrl())
    }

    @Test
    fun whitelistTakesDomainsAndTheirHost() {
        assertTrue(isValidDomain("example.com"))
        assertTrue(isValidDomain("sub.example.co.uk"))
        // A full URL counts as a valid domain when its host is valid. A single label such as
        // localhost fails, and so do a label starting with a hyphen, a space and empty input.
        assertTrue(isValidDomain("https://www.example.com/path"))
        assertFalse(isValidDomain("localhost"))
        assertFalse(isValidDomain("-bad.com"))
        assertFalse(isValidDomain("exa mple.com"))
        assertFalse(isValidDomain(""))
        // extractDomain lower-cases the host, trims surrounding spaces, and returns null when
        // there is no host.
        assertEquals("www.example.com", UrlUtil.extractDomain("https://Www.Example.com/a?b=1"))
        assertEquals("example.com", UrlUtil.extractDomain(" example.com "))
        assertNull(UrlUtil.extractDomain("https://"))
    }

    @Test
    fun novelLinksResolveAgainstThePage() {
        val page = "https://book.example/a/b.html"
        // Links resolve by standard URL rules. From /a/b.html, ../ climbs to the root, a leading
        // slash replaces the whole path, and a bare name replaces only the last segment.
        assertEquals("https://book.example/c.html", UrlUtil.resolve("../c.html", page))
        assertEquals("https://book.example/toc", UrlUtil.resolve("/toc", page))
        assertEquals("https://book.example/a/2.html", UrlUtil.resolve("2.html", page))
        assertEquals("https://other.example/x", UrlUtil.resolve("https://other.example/x", page))
        // No base to resolve against: the link stays as it is.
        assertEquals("c.html", UrlUtil.resolve("c.html", "not a url"))
    }

    @Test
    fun downloadSizesUseBinaryUnits() {
        // Zero and negative sizes both print as 0 B. Units step by 1024 and keep up to two
        // decimals, with trailing zeros dropped. For example, 1234567 / 1024 / 1024 = 1.177...,
        // shown as 1.18 MB. TB is the top unit, so 2048 TB is not carried any higher.
        assertEquals("0 B", formatSize(0))
        assertEquals("0 B", formatSize(-1))
        assertEquals("1023 B", formatSize(1023))
        assertEquals("1.5 KB", formatSize(1536))
        assertEquals("1.18 MB", formatSize(1234567))
        assertEquals("10 MB", formatSize(10L * 1024 * 1024))
        assertEquals("2048 TB", formatSize(2048L * 1024 * 1024 * 1024 * 1024))
    }

    @Test
    fun fileNameRules() {
        // Only the text after the last dot counts. A trailing dot or no dot at all gives null.
        assertEquals("gz", FileUtils.getFileExtension("a.tar.gz"))
        assertEquals("jpg", FileUtils.getFileExtension("24-01-01-10-00-00.jpg"))
        assertNull(FileUtils.getFileExtension("name."))
        assertNull(FileUtils.getFileExtension("noext"))
        // Only the lib_ prefix and the .gm suffix are asserted; the middle of the name is left
        // unchecked.
        val name = FileUtils.buildLibFileName("42", "https://cdn.example/lib.js")
        assertTrue(name.startsWith("lib_") && name.endsWith(".gm"))
        // Empty segments are skipped when the path is joined, so no double slash appears.
        assertEquals("/data/x/y", FileUtils.joinPath(java.io.File("/data"), "x", "", "y"))
    }

    @Test
    fun startActivityContractTargetsWhatTheCallerSets() {
        val app = RuntimeEnvironment.getApplication()
        // The lambda runs on the intent the contract builds, so the component is whatever the
        // caller set there.
        val intent = StartActivityContract().createIntent(app) { setClassName(app, "a.B") }
        assertEquals("a.B", intent.component?.className)
    }

    @Test
    fun copiedLinkIsOfferedTrimmed() {
        val context = RuntimeEnvironment.getApplication()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        // A fresh clipboard holds no clip, so the read returns null.
        assertNull(context.clipboardText())
        clipboard.copyToClipboard("  https://example.com/a \n")
        assertEquals("https://example.com/a", context.clipboardText())
    }

    @Test
    fun throttleRunsAtMostOncePerPeriod() {
        var runs = 0
        // With leading and trailing both on, five calls at the same instant run the action once
        // right away and once more when the 200 ms period ends. After that there are no new calls,
        // so a further second adds no run.
        val throttle = Throttle(200L, leading = true, trailing = true) { runs++ }
        repeat(5) { throttle() }
        assertEquals(1, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(2, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(2, runs)

        var debounced = 0
        // Each call restarts the 300 ms wait. The second call at 100 ms pushes the run to 400 ms,
        // so at 399 ms the count is still 0, and it becomes 1 one millisecond later.
        val debounce = Debounce(300L) { debounced++ }
        debounce()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        debounce()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(0, debounced)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, debounced)
    }

    @Test
    fun coroutineHandsResultOrErrorToMainThread() {
        val events = mutableListOf<String>()
        // The success callback records whether it ran on the main looper, and the assertion
        // expects true.
        Coroutine.async { 2 + 3 }
            .onSuccess { events += "success $it ${Looper.myLooper() == Looper.getMainLooper()}" }
            .onFinally { events += "finally" }
        Coroutine.launch<Int> { throw NoStackTraceException("bad") }
            .onSuccess { events += "unexpected" }
            .onError { events += "error ${it.message}" }
        // The jobs finish on real threads at unknown times, so the looper is drained again and
        // again until three events arrive or ten seconds pass. The events are sorted so the check
        // does not depend on which job finishes first.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("error bad", "finally", "success 5 true"), events.sorted())
    }
}
