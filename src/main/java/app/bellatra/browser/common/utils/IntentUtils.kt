package app.bellatra.browser.common.utils

import android.app.Activity
import android.content.Intent

object IntentUtils {

    /**
     * Offers url to the apps that take shared text; title goes along as the subject.
     */
    fun share(activity: Activity, url: String?, title: String?) {
        // Nothing is shared when there is no url.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            if (!title.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_SUBJECT, title)
            }
        }
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
