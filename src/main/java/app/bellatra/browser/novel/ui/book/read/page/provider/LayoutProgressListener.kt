/*
 * Callbacks from chapter layout: each finished page, the end of layout, or the exception that
 * stopped it.
 */
package app.bellatra.browser.novel.ui.book.read.page.provider

import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage

interface LayoutProgressListener {

    fun onLayoutPageCompleted(index: Int, page: TextPage)

    fun onLayoutCompleted()

    fun onLayoutException(e: Throwable)
}
