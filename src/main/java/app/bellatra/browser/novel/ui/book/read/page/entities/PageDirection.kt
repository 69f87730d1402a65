/*
 * The direction of a page turn; NONE keeps the position.
 */
package app.bellatra.browser.novel.ui.book.read.page.entities

enum class PageDirection {
    NONE, PREV, NEXT
}
