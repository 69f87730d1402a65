package app.bellatra.browser.novel.ui.book.read.page.entities

/**
 * One page of a chapter. Its [text] is the lines' text with a line break after each paragraph, so
 * the pages of a chapter joined give the chapter's text. A page without lines only shows [text]
 * (loading or error messages).
 */
class TextPage(
    val index: Int = 0,
    val text: String = "",
    val title: String = "",
    val lines: List<TextLine> = emptyList(),
    val chapterIndex: Int = 0,
    val chapterSize: Int = 0
) {
    /**
     * The chapter's page count, set after creation; 0 means no page number is shown.
     */
    var pageSize = 0

    fun removePageAloudSpan() {
        lines.forEach { it.isReadAloud = false }
    }

    /**
     * Marks the paragraph holding the character at [aloudSpanStart] (an offset within this page);
     * a paragraph begun on the page before is its first line's.
     */
    fun upPageAloudSpan(aloudSpanStart: Int) {
        // Only one paragraph is marked at a time.
        removePageAloudSpan()
        // An offset before every line's start falls back to the first line; a page without lines
        // marks nothing.
        val line = lines.lastOrNull { it.pagePosition <= aloudSpanStart } ?: lines.firstOrNull() ?: return
        lines.forEach { it.isReadAloud = it.paragraphNum == line.paragraphNum }
    }
}
