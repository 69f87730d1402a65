package app.bellatra.browser.novel.model

/** A reading position: the chapter and the character offset in it. */
data class BookProgress(
    val durChapterIndex: Int,
    val durChapterPos: Int
)
