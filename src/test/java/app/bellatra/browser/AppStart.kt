package app.bellatra.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric: `mvn test -Dtest=AppStart [-Dstart.url=https://...]` launches the
 * manifest's launcher intent (or a VIEW intent for the URL) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        val url = System.getProperty("start.url").orEmpty()
        val intent = if (url.isBlank()) launch!! else
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setComponent(launch!!.component)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        println("== ${activity.javaClass.simpleName} shows:")
        printTexts(activity.window.decorView, 0)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.forEach { dialog ->
                println("== dialog ${dialog.javaClass.simpleName} shows:")
                dialog.dialog?.window?.decorView?.let { printTexts(it, 0) }
            }
    }

    private fun printTexts(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ".repeat(depth) + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
    }
}
