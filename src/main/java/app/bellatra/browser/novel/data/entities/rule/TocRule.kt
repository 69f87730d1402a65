package app.bellatra.browser.novel.data.entities.rule

/**
 * Rules for the table of contents. realTocUrl is applied to the book's main page and may be
 * empty, when the main page lists the chapters itself; the others to the page holding the list.
 */
data class TocRule(
    var realTocUrl: String? = null,
    var chapterList: String? = null,
    var chapterName: String? = null,
    var chapterUrl: String? = null
)
