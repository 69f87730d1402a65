/*
 * Turns pages instantly: the end callback runs at once, so fillPage follows right away.
 */
package app.bellatra.browser.novel.ui.book.read.page.delegate

import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection

class NoAnimPageDelegate(readView: ReadView) : PageDelegate(readView) {

    override fun onAnimStart(direction: PageDirection, onEnd: () -> Unit) {
        onEnd()
    }
}
