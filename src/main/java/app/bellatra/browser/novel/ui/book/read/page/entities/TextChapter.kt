package app.bellatra.browser.novel.ui.book.read.page.entities

/**
 * A chapter laid out into pages. Positions are character offsets into the chapter's text, which is
 * its pages' texts joined.
 */
class TextChapter(
    val position: Int,
    val title: String,
    val pages: List<TextPage>,
    val chaptersSize: Int
) {

    val pageSize: Int get() = pages.size

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    /**
     * True also for an index past the end and for any index of a chapter without pages.
     */
    fun isLastIndex(index: Int): Boolean = index >= pages.size - 1

    /** The characters before page [pageIndex]. */
    fun getReadLength(pageIndex: Int): Int {
        var length = 0
        // An index past the last page counts the whole chapter. With pages of 100, 80 and 120
        // characters, page 2 starts at 180.
        for (i in 0 until minOf(pageIndex, pages.size)) {
            length += pages[i].text.length
        }
        return length
    }

    /** The page that holds the character at [charIndex]; past the end, the last page. */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        var length = 0
        pages.forEachIndexed { index, page ->
            length += page.text.length
            // With pages of 100 and 80 characters, offset 99 is on page 0 and 100 on page 1.
            if (length > charIndex) return index
        }
        // An empty chapter gives 0, for which getPage returns null.
        return (pages.size - 1).coerceAtLeast(0)
    }

    fun getPageByReadPos(pos: Int): TextPage? = getPage(getPageIndexByCharIndex(pos))

    /** The text from page [pageIndex] plus [startPos] characters to the chapter's end. */
    fun getNeedReadAloud(pageIndex: Int, startPos: Int): String {
        val text = pages.drop(pageIndex).joinToString("") { it.text }
        // A start outside 0..length is clamped; one past the end gives an empty string.
        return text.substring(startPos.coerceIn(0, text.length))
    }
}
