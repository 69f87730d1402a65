package app.bellatra.browser.common.bussiness.gm

import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import splitties.init.appCtx
import java.net.InetAddress

/** The rules a user script's header is read by and a page URL is matched by. */
@RunWith(RobolectricTestRunner::class)
class GreasyMonkeyUtilsTest {

    /**
     * Each field goes on its own "// @" line, and a newline follows the closing marker, so the
     * script code starts on a fresh line.
     */
    private fun header(vararg lines: String) =
        "// ==UserScript==\n" + lines.joinToString("") { "// @$it\n" } + "// ==/UserScript==\n"

    @Test
    fun headerFieldsAndTheirDefaults() {
        val url = "https://greasyfork.org/scripts/12345-dark/code/dark.user.js"
        val script = GreasyMonkeyUtils.parseScript(
            url,
            header(
                "name        Dark: Mode", "namespace   ns", "version     1.2", "match       https://*.example.com/*",
                "include     *", "exclude     https://example.com/private", "grant       GM_getResourceText",
                "require     data:text/javascript;base64,dmFyIGxpYiA9IDE7", "run-at      document-start"
            ) + "console.log(lib);\n"
        )!!
        // The id is the number after /scripts/ in the install address, here 12345 taken from
        // "12345-dark".
        assertEquals("12345", script.id)
        // The colon is dropped from the name, so "Dark: Mode" becomes "Dark Mode".
        assertEquals("Dark Mode", script.name)
        assertEquals("1.2", script.version)
        assertEquals(listOf("https://*.example.com/*"), script.matches)
        assertEquals(listOf("*"), script.includes)
        assertEquals(listOf("https://example.com/private"), script.excludes)
        assertEquals("document-start", script.runAt)
        // GM_getResourceText needs GM_xmlhttpRequest
        assertEquals(listOf("GM_getResourceText", "GM_xmlhttpRequest"), script.grants)
        // no download or update address of its own: the install address serves both
        assertEquals(url, script.downloadUrl)
        assertEquals(url, script.updateUrl)
        // The code is only what follows the closing marker, with the header left out.
        assertEquals("console.log(lib);\n", script.code)
        // A data: require needs no fetch, because its content is carried in the address itself.
        assertEquals("var lib = 1;", script.requires.single().content)

        // a header saved with CRLF line ends reads the same
        val crlf = GreasyMonkeyUtils.parseScript(url, header("name Dark", "match https://a.example/*").replace("\n", "\r\n") + "void 0;")!!
        // A trailing \r must not stay on the end of the name or the match.
        assertEquals("Dark" to listOf("https://a.example/*"), crlf.name to crlf.matches)
    }

    @Test
    fun missingHeaderOrFields() {
        // Text with no ==UserScript== block gives null rather than a throw.
        assertNull(GreasyMonkeyUtils.parseScript("https://a.example/x.user.js", "console.log(1);"))

        val script = GreasyMonkeyUtils.parseScript(
            "https://a.example/x.user.js", header("name Bare", "namespace n", "updateURL https://a.example/u.js") + "void 0;"
        )!!
        // no script number in the address: the id is namespace:name
        assertEquals("n:Bare", script.id)
        assertEquals("https://a.example/u.js", script.updateUrl)
        // A missing @match, @require or @resource gives an empty list, not null.
        assertTrue(script.matches.isEmpty() && script.requires.isEmpty() && script.resources.isEmpty())
        // With neither @match nor @include, the script fits no page.
        assertFalse(GreasyMonkeyUtils.matchesScript(script, "https://a.example/"))
    }

    @Test
    fun matchIncludeAndExcludeRules() {
        val matched = GreasyMonkeyScript(
            id = "m", matches = listOf("*://*.example.com/*"), excludes = listOf("https://www.example.com/private*")
        )
        // "*." in the host also fits the bare domain, and the "*" scheme fits both http and https.
        assertTrue(GreasyMonkeyUtils.matchesScript(matched, "https://example.com/a"))
        assertTrue(GreasyMonkeyUtils.matchesScript(matched, "http://www.example.com/a?b=1"))
        assertFalse(GreasyMonkeyUtils.matchesScript(matched, "https://example.org/a"))
        // An exclude wins over a match.
        assertFalse(GreasyMonkeyUtils.matchesScript(matched, "https://www.example.com/private/1"))

        // @include alone is enough; "*" fits every page, a /regex/ is searched in the URL
        assertTrue(GreasyMonkeyUtils.matchesScript(GreasyMonkeyScript(includes = listOf("*")), "https://any.example/"))
        val regex = GreasyMonkeyScript(includes = listOf("/^https:\\/\\/news\\./"))
        assertTrue(GreasyMonkeyUtils.matchesScript(regex, "https://news.example/today"))
        // The regex is anchored with ^, so "news." later in the URL does not fit.
        assertFalse(GreasyMonkeyUtils.matchesScript(regex, "https://example/news./"))

        // a wildcard match without a scheme never fits; a plain one fits as a part of the URL
        assertFalse(GreasyMonkeyUtils.matchesScript(GreasyMonkeyScript(matches = listOf("example.com/*")), "https://example.com/a"))
        assertTrue(GreasyMonkeyUtils.matchesScript(GreasyMonkeyScript(matches = listOf("example.com/a")), "https://example.com/a"))

        // the manager's switch: a disabled script fits no page
        assertFalse(GreasyMonkeyUtils.matchesScript(matched.copy(isEnable = false), "https://example.com/a"))
    }

    @Test
    fun requiresAndResourcesAreFetchedAndStored() {
        val server = MockWebServer()
        // Port 0 binds a free loopback port, so no fixed port is needed.
        server.start(InetAddress.getLoopbackAddress(), 0)
        try {
            // Responses are served in enqueue order. The test expects the require to be fetched
            // before the resource.
            server.enqueue(MockResponse().setBody("var lib = 2;"))
            server.enqueue(MockResponse().setBody("body { color: red }"))
            val lib = server.url("/lib.js").toString()
            val css = server.url("/a.css").toString()
            val script = GreasyMonkeyUtils.parseScript(
                "https://a.example/s.user.js", header("name S", "namespace n", "require $lib", "resource style $css") + "void 0;"
            )!!
            assertEquals("var lib = 2;", script.requires.single().content)
            assertEquals("style" to "body { color: red }", script.resources.single().let { it.name to it.content })
            // Each fetched file is also written to disk, under a name built from the script id and
            // its address.
            assertEquals("var lib = 2;", FileUtils.readGmFile(appCtx, FileUtils.buildLibFileName(script.id, lib)))
            assertEquals("body { color: red }", FileUtils.readGmFile(appCtx, FileUtils.buildLibFileName(script.id, css)))

            // a require that cannot be fetched fails the whole script
            server.enqueue(MockResponse().setResponseCode(404))
            // Any exception type passes here; the test checks only that no script is returned.
            assertThrows(Exception::class.java) {
                GreasyMonkeyUtils.parseScript(
                    "https://a.example/t.user.js", header("name T", "require ${server.url("/gone.js")}") + "void 0;"
                )
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun installableAddresses() {
        // An address ending in .user.js is installable.
        assertTrue(GreasyMonkeyUtils.isInstallableUrl("https://greasyfork.org/scripts/1-x/code/x.user.js"))
        assertFalse(GreasyMonkeyUtils.isInstallableUrl("https://a.example/x.js"))
        // sources shown on github are not installed from
        assertFalse(GreasyMonkeyUtils.isInstallableUrl("https://github.com/u/r/blob/main/x.user.js"))
    }
}
