/*
 * Runs ZeroBrowserWebActivity with url and title extras and works through its single
 * ZeroBrowserWebFragment. It plays the WebView's part by calling the chrome and web clients that
 * the fragment set on the WebView, read back from its shadow. open sets up the activity and runs
 * the main looper before it looks up the fragment, so the fragment must be attached by then.
 * History is wiped before each test. The three settings a test may change are read when the class
 * is built and written back afterwards, and the activity is taken down only if the test opened
 * one.
 */
package app.bellatra.browser.main.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.web.activity.ZeroBrowserWebActivity
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.main.web.utils.SchemeHelper
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The web page's jobs, through ZeroBrowserWebActivity and its web fragment; page loads are driven
 * by calling the page's clients as the WebView would.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageJobsTest {

    private lateinit var controller: ActivityController<ZeroBrowserWebActivity>
    private lateinit var activity: ZeroBrowserWebActivity
    private lateinit var fragment: ZeroBrowserWebFragment

    /**
     * Read through the fragment's binding on each use, so it always names the WebView of the
     * fragment from the latest open.
     */
    private val webView: WebView get() = fragment.binding.webView

    /**
     * Read when JUnit builds the class, which it does once per test, so these are the values the
     * test started with.
     */
    private val doNotTrack = ZeroBrowserSettings.isDoNotTrackEnable
    private val userAgentId = ZeroBrowserSettings.userAgentId
    private val incognito = ZeroBrowserSettings.isIncognito

    // The database and the settings live for the whole run: each test starts from an empty
    // history, and what a test changes is put back.
    @Before
    fun setUp() {
        // The history asserts expect exactly the visits of the current test, so rows left by
        // earlier tests would break them.
        getZeroBrowserDB().clearAllTables()
    }

    @After
    fun restore() {
        // Guarded because a test that never called open has no controller to take down.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ZeroBrowserSettings.isDoNotTrackEnable = doNotTrack
        ZeroBrowserSettings.userAgentId = userAgentId
        ZeroBrowserSettings.isIncognito = incognito
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The title and url go in as the extras the web activity reads. setup resumes it and the idle
     * lets the fragment attach.
     */
    private fun open(url: String, title: String = "") {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZeroBrowserWebActivity::class.java)
            .putExtra("zero_browser_web_title", title)
            .putExtra("zero_browser_web_url", url)
        controller = Robolectric.buildActivity(ZeroBrowserWebActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
        // single() fails if no web fragment was added, or more than one was.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<ZeroBrowserWebFragment>().single()
    }

    /**
     * The fallback to the dialog's decor view covers dialogs built without a fragment view.
     */
    private fun shownDialogView(): View {
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        return dialog.view ?: dialog.requireDialog().window!!.decorView
    }

    @Test
    fun openedPageLoadsWithTheChosenAgentAndDntHeader() {
        // Both settings are set before open, so the very first load must already use them.
        ZeroBrowserSettings.isDoNotTrackEnable = true
        ZeroBrowserSettings.userAgentId = PCUserAgent().id
        open("https://example.com/")
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("DNT" to "1"), shadowOf(webView).lastAdditionalHttpHeaders)
        assertEquals(PCUserAgent().userAgent, webView.settings.userAgentString)
    }

    /**
     * The setting is stored first and then the event is posted. The open page must apply the new
     * agent and reload.
     */
    @Test
    fun pickedUserAgentReachesTheOpenPage() {
        open("https://example.com/")
        ZeroBrowserSettings.userAgentId = PCUserAgent().id
        LiveEventBus.get<String>("update_user_agent").post(PCUserAgent().id)
        idle()
        assertEquals(PCUserAgent().userAgent, webView.settings.userAgentString)
        assertTrue(shadowOf(webView).reloadInvocations > 0)
    }

    @Test
    fun progressAndTitleShowAndTheVisitIsRecorded() {
        ZeroBrowserSettings.isIncognito = false
        open("https://example.com/page")
        val chrome = shadowOf(webView).webChromeClient
        // The progress bar takes the value given to the chrome client as it is.
        chrome.onProgressChanged(webView, 40)
        assertEquals(40, fragment.binding.progressBar.progress)
        chrome.onReceivedTitle(webView, "Example page")
        idle()
        assertEquals("Example page", fragment.binding.header.titleView.text.toString())

        // The visit is written off the main thread, so this polls up to 50 times, 20 ms apart.
        // Once a row is found the remaining rounds do nothing.
        var history = emptyList<String>()
        repeat(50) {
            if (history.isEmpty()) {
                Thread.sleep(20)
                idle()
                history = getZeroBrowserDB().browsingHistoryDao().getPage(10, 0).blockingGet().map { it.url }
            }
        }
        assertEquals(listOf("https://example.com/page"), history)
    }

    /**
     * The built-in scheme must load its real page under the title from the extra, with the browser
     * header and footer hidden, and must add nothing to history.
     */
    @Test
    fun builtInPageOpensBareAndIsNotRecorded() {
        open(SchemeHelper.privacyPolicyScheme, "隐私政策")
        assertEquals(
            "https://docs.example/read_browser_web/protocol/v1/privacy_policy.html",
            shadowOf(webView).lastLoadedUrl
        )
        assertEquals("隐私政策", activity.binding.titleTextView.text.toString())
        assertNotEquals(View.VISIBLE, fragment.binding.header.root.visibility)
        assertNotEquals(View.VISIBLE, fragment.binding.footer.root.visibility)

        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "隐私政策")
        idle()
        // A fixed wait stands in for polling, since a row that is never written cannot be waited
        // for. The check then expects history to still be empty.
        Thread.sleep(200)
        assertTrue(getZeroBrowserDB().browsingHistoryDao().getPage(10, 0).blockingGet().isEmpty())
    }

    @Test
    fun fullscreenVideoShowsAndBackLeavesIt() {
        open("https://example.com/video")
        var pageTold = 0
        val video = View(activity)
        // Fullscreen places the video in the fragment's root view, and back handling must then
        // leave fullscreen before anything else.
        shadowOf(webView).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { pageTold++ })
        idle()
        assertEquals(fragment.binding.root, video.parent)
        assertTrue(fragment.canGoBack())

        // Going back removes the video from its parent, tells the page once, and leaves nothing
        // more to go back to.
        fragment.goBack()
        idle()
        assertEquals(null, video.parent)
        assertEquals(1, pageTold)
        assertFalse(fragment.canGoBack())
    }

    @Test
    fun fileUploadHandsThePickedFileToThePage() {
        open("https://example.com/upload")
        val picked = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        // The chooser intent is started by the activity for a result. The result handed back
        // through the shadow must reach the page's callback.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback<Array<Uri>> { picked.add(it) }, params)
        idle()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)

        val file = Uri.parse("content://media/external/file/7")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked.single()!!.toList())
    }

    @Test
    fun loginPromptAnswersThePage() {
        open("https://example.com/private")
        var answer: Pair<String, String>? = null
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) {
                answer = username to password
            }
        }
        // The page's login request opens a dialog. Only its positive button sends the typed name
        // and password to the handler.
        shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, handler, "example.com", "members")
        val dialog = shownDialogView()
        dialog.findViewById<EditText>(R.id.auth_request_username_edittext).setText("reader")
        dialog.findViewById<EditText>(R.id.auth_request_password_edittext).setText("secret")
        dialog.findViewById<View>(R.id.common_dialog_positive).performClick()
        assertEquals("reader" to "secret", answer)
    }

    @Test
    fun cameraRequestIsGrantedOnlyAfterTheUserAllows() {
        // Granting the app's camera permission first leaves the in-app dialog as the only step
        // before the page is answered.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA)
        open("https://example.com/meet")
        var granted: List<String>? = null
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://example.com/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) {
                granted = resources.toList()
            }
            override fun deny() {
                granted = emptyList()
            }
        }
        // Nothing is granted or denied until the dialog is answered. Allowing grants exactly the
        // resources the page asked for.
        shadowOf(webView).webChromeClient.onPermissionRequest(request)
        assertEquals(null, granted)
        shownDialogView().findViewById<View>(R.id.common_dialog_positive).performClick()
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }
}
