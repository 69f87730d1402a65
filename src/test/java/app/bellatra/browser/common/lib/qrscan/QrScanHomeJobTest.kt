package app.bellatra.browser.common.lib.qrscan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * QR scan from the home page: the scan icon opens the scanner, and the scanned text comes back to
 * the home page, which opens it.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanHomeJobTest {

    /**
     * Depth first, this fragment comes first and is followed by every fragment nested under it.
     */
    private fun Fragment.withChildren(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    @Test
    fun scannedLinkOpensFromTheHomePage() {
        // This is set before the activity is built, so its first start has no privacy dialog in
        // the way.
        ZeroBrowserSettings.hidePrivacyDialog()
        val controller = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup()
        val activity = controller.get()
        // The first window is opened once the saved windows are read in the background, and its
        // home page a moment later.
        val end = System.currentTimeMillis() + 10_000
        // The loop is bounded to 10 s of wall time. Each pass moves the main looper's clock a
        // second, so delayed posts run.
        while (activity.findViewById<View>(R.id.search_bar_qr_scan) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        activity.findViewById<View>(R.id.search_bar_qr_scan).performClick()
        // The scanner is started for a result, and its intent is the one the answer must come back
        // with.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, scan.intent.component!!.className)

        // The scanner's answer, as QrCodeActivity sets it for a decoded code.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result", "https://example.com/scanned"))
        // The result is handled on the main looper, so the clock is moved on before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The web fragment may be nested at any depth. single() also fails if the link opened more
        // than one.
        val web = activity.supportFragmentManager.fragments.flatMap { it.withChildren() }
            .filterIsInstance<ZeroBrowserWebFragment>().single()
        assertEquals("https://example.com/scanned", shadowOf(web.binding.webView).lastLoadedUrl)
        controller.pause().stop().destroy()
    }
}
