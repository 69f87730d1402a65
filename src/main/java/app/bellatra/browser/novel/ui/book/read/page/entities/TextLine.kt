package app.bellatra.browser.novel.ui.book.read.page.entities

/**
 * One laid-out line of a page. [lineTop] and [lineBase] are measured from the top of the text area;
 * [pagePosition] is the offset of its first character in the page's text.
 */
class TextLine(
    val text: String,
    val lineTop: Float,
    val lineBase: Float,
    val lineBottom: Float,
    val pagePosition: Int,
    val paragraphNum: Int,
    val isTitle: Boolean,
    val isParagraphEnd: Boolean
) {
    /**
     * Set by the page's aloud-span calls; such lines are drawn with the read-aloud paint.
     */
    var isReadAloud = false
    /**
     * Set while a long-pressed paragraph is shown as selected.
     */
    var isSelected = false
}
