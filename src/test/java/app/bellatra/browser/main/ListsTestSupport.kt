package app.bellatra.browser.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.fragment.ZeroBrowserHomeFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared steps of the search, bookmark and history tests: the main window, the screen it starts
 * for a result, and the answer going back to it.
 */
object ListsTestSupport {

    // The window shows each page 100 ms after it is asked for, so the clock moves on.
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    fun startMainWindow(): ZeroBrowserMainActivity {
        ZeroBrowserSettings.hidePrivacyDialog()
        // The privacy dialog is hidden before the activity is built, so the home page is not
        // covered.
        val main = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()
        // the windows are restored off the main thread
        await { fragments(main.supportFragmentManager, ZeroBrowserHomeFragment::class.java).any { it.isVisible } }
        return main
    }

    /**
     * The screen the main window just asked for a result from, built from the intent it sent.
     */
    fun <T : Activity> startedForResult(main: Activity, type: Class<T>): Pair<Intent, T> {
        // This throws if the main window started nothing for a result.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertTrue("started ${intent.component}", intent.component!!.className == type.name)
        // The screen is built from the sent intent, so it reads the same extras it would get in
        // the app.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return intent to screen
    }

    /**
     * Hands the finished screen's result back to the main window, as the system would.
     */
    fun returnResult(main: Activity, request: Intent, screen: Activity) {
        // A screen that is still open has no final result to hand back.
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    fun openFooterMenu(main: FragmentActivity, item: Int) {
        main.findViewById<View>(app.bellatra.browser.xm.R.id.zero_browser_main_footer_more).performClick()
        dialogView(main).findViewById<View>(item).performClick()
        idle()
    }

    fun dialogView(activity: FragmentActivity): View {
        idle()
        // The newest dialog fragment is the last one. A dialog without its own view is read
        // through its window.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        return dialog.view ?: dialog.requireDialog().window!!.decorView
    }

    fun clickListDialogRow(activity: FragmentActivity, position: Int) {
        val list = dialogView(activity).findViewById<RecyclerView>(app.bellatra.browser.xm.R.id.dialog_list_recycler_view)
        rows(list)[position].performClick()
        idle()
    }

    /**
     * Every fragment of the given type, however deep it is nested.
     */
    fun <T : Fragment> fragments(manager: FragmentManager, type: Class<T>): List<T> =
        manager.fragments.flatMap {
            (if (type.isInstance(it)) listOf(type.cast(it)!!) else emptyList()) +
                fragments(it.childFragmentManager, type)
        }

    /**
     * The exact 1080 × 20000 size lets every row of a long list be laid out. Rows off the screen
     * would have no view holder.
     */
    fun layOut(view: View) {
        view.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(20_000, MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 20_000)
    }

    fun loadedUrls(root: View): List<String?> = webViews(root).map { shadowOf(it).lastLoadedUrl }

    /**
     * WebView is itself a ViewGroup, so it is tested first and its inner children are never
     * searched.
     */
    private fun webViews(root: View): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lays the list out so its rows have views to read and click.
     */
    fun rows(list: RecyclerView): List<View> {
        layOut(list)
        // !! fails if a row was not laid out.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Database work runs on its own threads and answers on the main looper.
     */
    fun await(condition: () -> Boolean) {
        // The wait is bounded to 10 s of wall time, and the assert fails once that has passed.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // The condition is checked after idle(), so answers posted back to the main looper
            // have run.
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
