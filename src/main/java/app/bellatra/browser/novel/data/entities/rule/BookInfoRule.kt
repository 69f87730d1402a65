package app.bellatra.browser.novel.data.entities.rule

/**
 * Rules applied to a book's main page.
 */
data class BookInfoRule(
    var name: String? = null,
    var coverUrl: String? = null
)
