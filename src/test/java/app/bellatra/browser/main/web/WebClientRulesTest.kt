/*
 * Tests ZeroBrowserTabWebViewClient and TabWebChromeClient directly, on a plain FragmentActivity
 * with a bare WebView rebuilt before each test. Each test calls the client callbacks as the
 * WebView would and reads the outcome from the Robolectric WebView shadow, counting handlers,
 * callbacks and observable subscriptions. Whether the header map handed to the web client holds a
 * DNT entry decides whether it loads followed links itself. SSL warnings, like the other dialogs,
 * are read back as the last dialog fragment after the main looper has run.
 */
package app.bellatra.browser.main.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkeyClient
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.useragent.AndroidUserAgent
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.web.client.TabWebChromeClient
import app.bellatra.browser.main.web.client.ZeroBrowserTabWebViewClient
import app.bellatra.browser.main.web.utils.WebViewUtils
import app.bellatra.browser.xm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The rules the page's web and chrome clients decide, driven as the WebView calls them.
 */
@RunWith(RobolectricTestRunner::class)
class WebClientRulesTest {

    /**
     * Built again before every test, so dialog fragments from one test are never counted in
     * another.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        webView = WebView(activity)
    }

    /**
     * The header map is passed in as is. Its contents decide whether the client loads a link
     * itself with those headers.
     */
    private fun webClient(headers: MutableMap<String, String>) =
        ZeroBrowserTabWebViewClient(activity, headers, GreasyMonkeyClient(WeakReference(webView)))

    /**
     * The request reports a GET with a gesture and no redirect. Only the url and the main-frame
     * flag change between calls.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun linksOfOtherAppsAreNotLoadedInThePage() {
        // Every scheme here belongs to another app. The client must claim each link by returning
        // true and must load none of them in the page.
        val client = webClient(mutableMapOf("DNT" to "1"))
        listOf(
            "weixin://dl/chat",
            "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end",
            "tel:10086",
            "mailto:someone@example.com"
        ).forEach { url ->
            assertTrue(url, client.shouldOverrideUrlLoading(webView, request(url)))
        }
        // No url was loaded into the WebView at all, so none of the links fell through to a page
        // load.
        assertNull(shadowOf(webView).lastLoadedUrl)
        // A frame inside the page never starts another app
        assertFalse(client.shouldOverrideUrlLoading(webView, request("weixin://dl/chat", false)))
    }

    /**
     * A DNT header in the map makes the client load the link itself with the header. An empty map
     * leaves the load to the WebView.
     */
    @Test
    fun linksCarryTheDntHeaderOnlyWhenTheSettingAddedIt() {
        val client = webClient(mutableMapOf("DNT" to "1"))
        // Returning true while loading the url with the DNT header in the extra headers is how the
        // header reaches followed links.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.com/a")))
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("DNT" to "1"), shadowOf(webView).lastAdditionalHttpHeaders)

        // Without the header the WebView follows the link itself
        val plain = webClient(mutableMapOf())
        // The last loaded url is still the one from the first client, so the plain client loaded
        // nothing itself.
        assertFalse(plain.shouldOverrideUrlLoading(webView, request("https://example.com/b")))
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Counts each answer, so a test can tell an undecided error (both zero) from a proceed or a
     * cancel.
     */
    private class Handler : SslErrorHandler() {
        var proceeded = 0
        var cancelled = 0
        override fun proceed() { proceeded++ }
        override fun cancel() { cancelled++ }
    }

    /**
     * An untrusted-certificate error on the given url; the certificate's contents play no part in
     * the decision.
     */
    private fun sslError(url: String) = SslError(
        SslError.SSL_UNTRUSTED,
        SslCertificate("example", "example", Date(), Date()),
        url
    )

    /**
     * Runs the main looper so the dialog commit is done. It falls back to the dialog window's
     * decor view when the fragment builds its dialog without a fragment view.
     */
    private fun shownDialogView(): View {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        return dialog.view ?: dialog.requireDialog().window!!.decorView
    }

    @Test
    fun sslDontAskAgainIsKeptForTheHostForTheSession() {
        val client = webClient(mutableMapOf())
        val first = Handler()
        // The handler is left open, neither proceeded nor cancelled, until a button in the warning
        // is pressed.
        client.onReceivedSslError(webView, first, sslError("https://self-signed.example/a"))
        // Nothing is decided until the user answers the warning
        assertEquals(0, first.proceeded + first.cancelled)
        val dialogView = shownDialogView()
        dialogView.findViewById<CheckBox>(R.id.checkBoxDontAskAgain).isChecked = true
        dialogView.findViewById<View>(R.id.common_dialog_positive).performClick()
        assertEquals(1, first.proceeded)

        // The same host later in the session proceeds without a warning
        val dialogs = activity.supportFragmentManager.fragments.size
        val again = Handler()
        // A different path on the same host, so the remembered choice is tied to the host and not
        // to the full url.
        client.onReceivedSslError(webView, again, sslError("https://self-signed.example/b"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, again.proceeded)
        assertTrue(activity.supportFragmentManager.fragments.size <= dialogs)

        // Cancelling without "don't ask again" asks again next time
        val other = Handler()
        // A new host with no stored choice, so the warning is shown again.
        client.onReceivedSslError(webView, other, sslError("https://expired.example/"))
        shownDialogView().findViewById<View>(R.id.common_dialog_negative).performClick()
        assertEquals(1, other.cancelled)
        val otherAgain = Handler()
        // The remembered choice is only kept when the box is checked, so this error waits on a new
        // warning instead of being cancelled at once.
        client.onReceivedSslError(webView, otherAgain, sslError("https://expired.example/"))
        assertEquals(0, otherAgain.proceeded + otherAgain.cancelled)
    }

    @Test
    fun storedUserAgentIdsLookUpTheirAgent() {
        // Each agent's id, once stored, must look up that same agent; the id is the assert
        // message, naming the agent that fails.
        WebViewUtils.getUserAgentList().forEach { agent ->
            ZeroBrowserSettings.userAgentId = agent.id
            assertEquals(agent.id, agent.userAgent, WebViewUtils.getUserAgent())
        }
        // The ids are unique, so no stored id can match two agents.
        assertEquals(WebViewUtils.getUserAgentList().size, WebViewUtils.getUserAgentList().map { it.id }.toSet().size)
        // Desktop mode stores the PC id; an unknown id falls back to the Android agent
        ZeroBrowserSettings.userAgentId = PCUserAgent().id
        assertEquals(PCUserAgent().userAgent, WebViewUtils.getUserAgent())
        ZeroBrowserSettings.userAgentId = "gone"
        assertEquals(AndroidUserAgent().userAgent, WebViewUtils.getUserAgent())
    }

    /**
     * The chooser intent leaves through an observable, and the result handed to onResult must
     * reach the page's callback.
     */
    @Test
    fun fileChooserResultGoesBackToThePage() {
        val client = TabWebChromeClient(activity, webView, GreasyMonkeyClient(WeakReference(webView)))
        val intents = mutableListOf<Intent>()
        client.fileChooserObservable.subscribe { intents.add(it) }
        val picked = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { picked.add(it) }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }

        // Returning true tells the WebView that the client holds the callback and will answer it
        // later.
        assertTrue(client.onShowFileChooser(webView, callback, params))
        assertEquals(Intent.ACTION_GET_CONTENT, intents.single().action)
        val file = Uri.parse("content://media/external/images/1")
        // An OK result carrying a data uri is passed to the page as a one-element array.
        client.onResult(ActivityResult(Activity.RESULT_OK, Intent().setData(file)))
        assertEquals(listOf(file), picked.single()!!.toList())

        // A cancelled chooser answers the page with nothing
        client.onShowFileChooser(webView, callback, params)
        client.onResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertNull(picked.last())
    }

    /**
     * A second hide call must neither call the page's callback again nor send a second hide event.
     */
    @Test
    fun leavingFullscreenTellsThePageOnce() {
        val client = TabWebChromeClient(activity, webView, GreasyMonkeyClient(WeakReference(webView)))
        val shown = mutableListOf<View>()
        var hidden = 0
        client.showCustomViewObservable.subscribe { shown.add(it) }
        client.hideCustomViewObservable.subscribe { hidden++ }
        var pageTold = 0
        val video = View(activity)

        // Showing sends the view itself through the show observable.
        client.onShowCustomView(video, WebChromeClient.CustomViewCallback { pageTold++ })
        assertEquals(listOf(video), shown)
        // Back in the fragment and the WebView's own exit may both call it
        client.onHideCustomView()
        client.onHideCustomView()
        // Both counts stay at one after two hide calls.
        assertEquals(1, pageTold)
        assertEquals(1, hidden)
    }
}
