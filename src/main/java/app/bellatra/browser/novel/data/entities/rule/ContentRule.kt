package app.bellatra.browser.novel.data.entities.rule

/**
 * Rules applied to a chapter page: its text, and the link to the book's main page.
 */
data class ContentRule(
    var content: String? = null,
    var bookMainPageUrl: String? = null
)
