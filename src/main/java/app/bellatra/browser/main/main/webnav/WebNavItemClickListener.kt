/*
 * Adds or removes a site in the web navigation list when an item is clicked. If remove is set, the
 * entry is deleted by its URL. Otherwise a fresh WebNavigation is built from the item and added
 * through WebNavManager. Kind picks how the item is cast: 0 for a bookmark, 1 for a history entry,
 * and anything else for a WebNavigation.
 */
package app.bellatra.browser.main.main.webnav

import android.os.Parcelable
import android.view.View
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.entities.WebNavigation

/**
 * 网页导航条目点击监听器
 */
class WebNavItemClickListener(
    private val remove: Boolean,
    private val item: Parcelable,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // If kind does not match the item's real type, the cast throws ClassCastException
                // when the item is clicked.
                val bookmark = item as BrowsingBookmark
                if (remove) {
                    WebNavManager.removeWebNav(bookmark.url)
                } else {
                    val webNavigation = WebNavigation()
                    webNavigation.url = bookmark.url
                    webNavigation.title = bookmark.title
                    // Only URL and title are copied from a bookmark, so the new entry starts with
                    // an empty imageUrl.
                    webNavigation.imageUrl = ""
                    WebNavManager.addWebNav(webNavigation)
                }
            }

            1 -> {
                val history = item as BrowsingHistory
                if (remove) {
                    WebNavManager.removeWebNav(history.url)
                } else {
                    val webNavigation = WebNavigation()
                    webNavigation.url = history.url
                    webNavigation.title = history.title
                    // As with bookmarks, a history entry gives only URL and title.
                    webNavigation.imageUrl = ""
                    WebNavManager.addWebNav(webNavigation)
                }
            }

            else -> {
                val navigation = item as WebNavigation
                if (remove) {
                    WebNavManager.removeWebNav(navigation.url)
                } else {
                    // A new object is built instead of passing navigation itself, so only url,
                    // title and imageUrl carry over.
                    val webNavigation = WebNavigation()
                    webNavigation.url = navigation.url
                    webNavigation.title = navigation.title
                    webNavigation.imageUrl = navigation.imageUrl
                    WebNavManager.addWebNav(webNavigation)
                }
            }
        }
    }
}
