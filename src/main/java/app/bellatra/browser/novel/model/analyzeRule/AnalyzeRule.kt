package app.bellatra.browser.novel.model.analyzeRule

import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookSource
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

/**
 * Applies the rules of a [BookSource] to an HTML page, or to one element of it.
 *
 * A rule is `selector@value`. The selector is a jsoup CSS selector; an empty one means the content
 * itself. The value is `text` (the text on one line, the default when there is no `@`),
 * `textNodes` (the text, one line per `<br>` or block element) or the name of an attribute
 * (`href`, `src`, `content`...). Text is taken from every matched element, one per line; an
 * attribute from the first matched element that has it. `rule1||rule2` gives the first result
 * that is not empty.
 */
class AnalyzeRule(
    val ruleData: Book? = null,
    val source: BookSource? = null
) {
    private var content: Element? = null
    private var baseUrl: String? = null

    /**
     * [content] is a page's HTML, or an element from [getElements]; relative urls are resolved
     * against [baseUrl].
     */
    fun setContent(content: Any?, baseUrl: String? = null): AnalyzeRule {
        this.baseUrl = baseUrl
        // Anything that is not an Element is parsed as HTML from its toString. An Element is used
        // as it is, so rules see only its subtree.
        this.content = when (content) {
            null -> null
            is Element -> content
            else -> Jsoup.parse(content.toString(), baseUrl ?: "")
        }
        return this
    }

    /**
     * The elements the selector matches; for `a||b`, those of the first alternative that matches
     * any.
     */
    fun getElements(rule: String): List<Element> {
        val root = content ?: return emptyList()
        for (selector in rule.split("||")) {
            // Empty alternatives, as in "a||", are skipped.
            if (selector.isBlank()) continue
            val elements = root.select(selector.trim())
            if (elements.isNotEmpty()) return elements
        }
        return emptyList()
    }

    /**
     * The rule's result, or "" when nothing matches. With [isUrl] the result is made absolute
     * against the content's url.
     */
    fun getString(rule: String?, isUrl: Boolean = false): String {
        val root = content
        // A missing or blank rule yields an empty result, not the root's text.
        if (rule.isNullOrBlank() || root == null) return ""
        for (alternative in rule.split("||")) {
            val result = evaluate(root, alternative.trim())
            if (result.isNotEmpty()) {
                val base = baseUrl
                // A relative result such as 2.html is joined to the base's directory, and an
                // absolute result is kept as it is.
                return if (isUrl && !base.isNullOrEmpty()) StringUtil.resolve(base, result) else result
            }
        }
        return ""
    }

    private fun evaluate(root: Element, rule: String): String {
        // Splits at the last '@', so "a[title=x@y]@href" gives the selector a[title=x@y] and the
        // value href.
        val at = rule.lastIndexOf('@')
        val selector = if (at < 0) rule else rule.substring(0, at).trim()
        val value = if (at < 0) "text" else rule.substring(at + 1).trim()
        // An empty selector, as in "@href", reads from the content element itself.
        val elements = if (selector.isEmpty()) listOf(root) else root.select(selector)
        // Empty texts are dropped before joining, so the result has no blank lines.
        return when (value) {
            "text" -> elements.map { it.text() }.filter { it.isNotEmpty() }.joinToString("\n")
            "textNodes" -> elements.map { textLines(it) }.filter { it.isNotEmpty() }.joinToString("\n")
            else -> elements.firstNotNullOfOrNull { element ->
                element.attr(value).trim().takeIf { it.isNotEmpty() }
            } ?: ""
        }
    }

    // The element's text with a line break at each <br> and around each block element
    private fun textLines(element: Element): String {
        val lines = ArrayList<String>()
        val line = StringBuilder()
        // Closes the current line. Lines that are only whitespace are not kept, so nested blocks
        // add no empty lines.
        val endLine = {
            val text = line.toString().trim()
            if (text.isNotEmpty()) lines.add(text)
            line.setLength(0)
        }
        NodeTraversor.traverse(object : NodeVisitor {
            override fun head(node: Node, depth: Int) {
                if (node is TextNode) {
                    line.append(node.text())
                } else if (node is Element && (node.isBlock || node.normalName() == "br")) {
                    endLine()
                }
            }

            override fun tail(node: Node, depth: Int) {
                // Closing a block ends its last line, so any text after the block starts a new
                // line.
                if (node is Element && node.isBlock) endLine()
            }
        }, element)
        // Keeps the text after the last block or break.
        endLine()
        return lines.joinToString("\n")
    }
}
