/*
 * Turns a novel page open in the browser into a stored book. analyzeWebContent works on a
 * coroutine. It loads a general book source from the bundled assets and uses its rules to read the
 * chapter text and the book main page link from the current page. It then fetches the main page,
 * and the table-of-contents page when one is linked, to fill in the cover, the name and the
 * chapters. fetchBodyContent does each network fetch and normalises the body. hasChapterList tests
 * a toc rule against a page. updateDurChapterIndex turns the viewed URL into a reading position
 * and saves it.
 */
package app.bellatra.browser.common.utils

import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.exception.NoStackTraceException
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.model.analyzeRule.AnalyzeRule
import app.bellatra.browser.novel.model.analyzeRule.AnalyzeUrl
import app.bellatra.browser.novel.model.webBook.BookChapterList

import com.google.gson.reflect.TypeToken

import java.io.File

import org.apache.commons.text.StringEscapeUtils

import splitties.init.appCtx

/**
 * Holds only companion functions, so callers use them without creating an instance.
 */
class NovelUtils {
    companion object {
        /**
         * Loads the page into an AnalyzeRule, applies the source's chapterList toc rule with
         * baseUrl as the base, and returns true when at least one element matches.
         */
        fun hasChapterList(
            book: Book, source: BookSource?, body: String, baseUrl: String
        ): Boolean {
            val tocRule = source?.getTocRule()
            val analyzeRule = AnalyzeRule(book, source)
            // A null source or a missing rule becomes an empty rule string, not null.
            val chapterList: String = tocRule?.chapterList ?: ""
            // Content must be set before getElements, because the rule is evaluated against the
            // body and base URL stored here.
            analyzeRule.setContent(body, baseUrl)
            val elements: List<Any> = analyzeRule.getElements(chapterList)
            LogUtils.d("AnalyzeWebContent", "└列表大小:${elements.size}")
            return if (elements.isEmpty()) {
                false
            } else {
                LogUtils.d("AnalyzeWebContent", "get chapterList not empty")
                true
            }
        }


        /**
         * 处理 durChapterIndex, 以 durChapterUrl 为详情页链接
         * 与 chapterUrl 比较确定目录位置
         */
        fun updateDurChapterIndex(book: Book, durChapterUrl: String) {
            // Stays 0 when no chapter URL matches, so the book falls back to the first chapter.
            var durChapterIndex = 0
            // The loop never breaks, so the last match wins. For example, stored URLs "/c/1" and
            // "/c/12" are both contained in "/c/12.html", giving index 1. Empty URLs are skipped
            // because every string contains "".
            novelDb.bookChapterDao.getChapterList(book.bookUrl).forEachIndexed { index, chapter ->
                val isUrlEmpty = chapter.url.isNullOrEmpty()
                // 以最后一个匹配的章节为准
                if ((!isUrlEmpty
                        && durChapterUrl.contains(chapter.url)
                            )
                ) {
                    durChapterIndex = index
                }
            }
            // The index is set on the passed object before it is written, so a caller holding this
            // Book also sees the new position.
            book.durChapterIndex = durChapterIndex
            novelDb.bookDao.update(book)
        }


        /**
         * Runs asynchronously. rawBody is first JSON-unescaped and stripped of one surrounding
         * quote pair, the same way fetchBodyContent treats fetched bodies. Any exception thrown in
         * the block goes to onError. onSuccess receives the book only when the whole chain
         * finishes.
         */
        fun analyzeWebContent(
            webTitle: String, webUrl: String, rawBody: String, onSuccess: (Book) -> Unit
        ) {
            // 开始解析流程
            Coroutine.async(
                block = {
                    val codeStr = StringEscapeUtils.unescapeJson(rawBody)
                    val body = codeStr.replace("^\"|\"\$".toRegex(), "")

                    LogUtils.d("zero_browser", "create bookSource")

                    val inputStream =
                        appCtx.assets.open("defaultData${File.separator}GeneralBookSource.json")
                    val bytes = inputStream.use { it.readBytes() }
                    val json = String(bytes, Charsets.UTF_8)
                    val bookSource = runCatching {
                        // A parse failure yields a null source. Every later rule lookup then gets
                        // null rules, and the database block at the end is skipped.
                        getGson().fromJson<BookSource>(
                            json, object : TypeToken<BookSource>() {}.type
                        )
                    }.getOrNull()
                    if (bookSource != null) {
                        LogUtils.d("AnalyzeWebContent", "create booksource")
                    }

                    LogUtils.d("zero_browser", "create book")

                    val contentRule = bookSource?.getContentRule()
                    val book = Book()
                    book.bookUrl = webUrl
                    book.type = 8
                    book.name = webTitle

                    LogUtils.d("zero_browser", "get book content")
                    val bookContent = AnalyzeRule(book, bookSource).apply {
                        // Chapter text is read from the viewed page itself. An empty result aborts
                        // the whole analysis.
                        setContent(body, webUrl)
                    }.getString(contentRule?.content, false)
                        .let {
                            // HTML entities are decoded only when an ampersand is present, so "A
                            // &amp; B" becomes "A & B".
                            val hasAmp = it.indexOf('&') > -1
                            if (hasAmp) StringEscapeUtils.unescapeHtml4(it) else it
                        }
                        .takeIf { it.isNotEmpty() } ?: throw NoStackTraceException(" bookContent is Empty")
                    LogUtils.d("zero_browser", "book content:$bookContent")

                    LogUtils.d("zero_browser", "analyze bookMainPageUrl link")
                    val bookMainPageUrl = AnalyzeRule(book, bookSource).apply {
                        // A fresh AnalyzeRule is used for each rule, so each evaluation starts
                        // from the same page content and base URL.
                        setContent(body, webUrl)
                    }.let { analyzeRule ->
                        val rule = contentRule?.bookMainPageUrl
                        // A blank rule, a thrown rule error or an empty result all end as "",
                        // which triggers the exception below. A found link is resolved against
                        // webUrl.
                        if (rule.isNullOrBlank()) "" else {
                            runCatching { analyzeRule.getString(rule) }.onFailure {
                                val msg = "获取目录链接出错, ${it.localizedMessage}"
                                LogUtils.d("AnalyzeWebContent", msg)
                            }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { url ->
                                //解析url, 获取完整链接
                                UrlUtil.resolve(url, webUrl)

                            } ?: ""
                        }
                    }.takeIf { it.isNotEmpty() }
                        ?: throw NoStackTraceException(" bookMainPageUrl is Empty")

                    // 书籍主页不需要再续解析了
                    novelDb.bookDao.getBook(bookMainPageUrl)?.run {
                        // The main page URL already names a stored book. Only its reading position
                        // is updated, and it is returned without any further fetching.
                        updateDurChapterIndex(this, webUrl)
                        return@async this
                    }

                    // create bookMainPageBody from bookMainPageUrl
                    LogUtils.d("zero_browser", "get bookMainPageBody body")
                    val bookMainPageBodyJsoup = fetchBodyContent(bookMainPageUrl, book, bookSource)
                        .takeIf { it.isNotEmpty() } ?: throw NoStackTraceException(" bookMainPageBody is Empty")

                    LogUtils.d("zero_browser", "toc bookMainPageBody: $bookMainPageBodyJsoup")

                    LogUtils.d("zero_browser", "get cover url in book main page")
                    AnalyzeRule(book, bookSource).apply {
                        // The cover, name and toc rules run on the main page body with
                        // bookMainPageUrl as the base, so relative links resolve against the main
                        // page.
                        setContent(bookMainPageBodyJsoup, bookMainPageUrl)
                    }.let { analyzeRule ->
                        val rule = bookSource?.getBookInfoRule()?.coverUrl
                        if (rule.isNullOrBlank()) "" else {
                            runCatching { analyzeRule.getString(rule) }.onFailure {
                                val msg = "获取Cover Url 出错, ${it.localizedMessage}"
                                LogUtils.d("AnalyzeWebContent", msg)
                            }.getOrNull()
                                .apply { LogUtils.d("AnalyzeWebContent", "获取Cover Url : $this") }
                                ?.takeIf { it.isNotEmpty() }?.let { url ->
                                    //解析url, 获取完整链接
                                    UrlUtil.resolve(url, bookMainPageUrl)

                                } ?: ""
                        }
                    }.let {
                        LogUtils.d("AnalyzeWebContent", "real cover link url: $it")
                        LogUtils.d("zero_browser", "real cover url in book main page: $it")
                        // An empty string is stored when no cover rule exists or none is found.
                        book.coverUrl = it
                    }

                    LogUtils.d("zero_browser", "get bookname in book main page")
                    val bookName = AnalyzeRule(book, bookSource).apply {
                        setContent(bookMainPageBodyJsoup, bookMainPageUrl)
                    }.let { analyzeRule ->
                        val rule = bookSource?.getBookInfoRule()?.name
                        // Gives null for a blank rule or a failed evaluation.
                        if (rule.isNullOrBlank()) null else {
                            runCatching { analyzeRule.getString(rule) }.onFailure {
                                val msg = "获取bookname 出错, ${it.localizedMessage}"
                                LogUtils.d("AnalyzeWebContent", msg)
                            }.getOrNull()
                        }
                    }.apply { LogUtils.d("AnalyzeWebContent", "bookName: $this") }

                    (bookName ?: "").let {
                        LogUtils.d("zero_browser", "bookname: $it")
                        // Keeps the web page title unless the main page supplied a non-empty name.
                        if (it.isNotEmpty()) {
                            book.name = it
                        }
                    }

                    LogUtils.d("zero_browser", "get toc url in book main page")
                    val tocUrl = AnalyzeRule(book, bookSource).apply {
                        setContent(bookMainPageBodyJsoup, bookMainPageUrl)
                    }.let { analyzeRule ->
                        val rule = bookSource?.getTocRule()?.realTocUrl
                        // An empty result sends control to the branch below that reads chapters
                        // from the main page.
                        if (rule.isNullOrBlank()) "" else {
                            runCatching { analyzeRule.getString(rule) }.onFailure {
                                val msg = "获取目录链接出错, ${it.localizedMessage}"
                                LogUtils.d("AnalyzeWebContent", msg)
                            }.getOrNull()
                                .apply { LogUtils.d("AnalyzeWebContent", "real toc link: $this") }
                                ?.takeIf { it.isNotEmpty() }?.let { url ->
                                    //解析url, 获取完整链接
                                    UrlUtil.resolve(url, bookMainPageUrl)

                                } ?: ""
                        }
                    }.let {
                        LogUtils.d("AnalyzeWebContent", "real toc link url: $it")
                        LogUtils.d("zero_browser", "real toc url in book main page: $it")
                        it
                    }

                    bookSource?.bookSourceUrl = bookMainPageUrl
                    book.origin = bookMainPageUrl
                    book.bookUrl = bookMainPageUrl

                    var chapters: List<BookChapter>? = null
                    if (tocUrl.isNotEmpty()) {
                        // By now the book and source are keyed to the main page URL, so a later
                        // visit to any of its pages hits the early return above.
                        LogUtils.d("zero_browser", "get toc page body")
                        val tocPageBodyJsoup = fetchBodyContent(tocUrl, book, bookSource)
                            .takeIf { it.isNotEmpty() } ?: throw NoStackTraceException(" tocPageBody is Empty")

                        LogUtils.d("zero_browser", "toc page body: $tocPageBodyJsoup")

                        LogUtils.d("zero_browser", "get toc page chapterList start")
                        // This result only decides whether the empty-list message is logged.
                        // fetchChapters runs either way.
                        val hasChapters = hasChapterList(book, bookSource, tocPageBodyJsoup, tocUrl)
                        chapters = bookSource?.let {
                            // The toc page is the list URL and the main page is the book URL. A
                            // null source leaves chapters null.
                            BookChapterList.fetchChapters(
                                it, book, tocUrl, bookMainPageUrl, tocPageBodyJsoup
                            )
                        }
                        LogUtils.d("zero_browser", "get toc page chapterList end")
                        if (!hasChapters) {
                            LogUtils.d("zero_browser", "get toc page chapterList empty")
                        }
                        // Records the page the chapters were read from.
                        book.tocUrl = tocUrl
                    } else {
                        // With no toc link, chapters are parsed from the main page body itself.
                        LogUtils.d("zero_browser", "get main page chapterList start")
                        chapters = bookSource?.let {
                            BookChapterList.fetchChapters(
                                it, book, bookMainPageUrl, bookMainPageUrl, bookMainPageBodyJsoup
                            )
                        }
                        val hasChapters = hasChapterList(book, bookSource, bookMainPageBodyJsoup, bookMainPageUrl)
                        LogUtils.d("AnalyzeWebContent", "get main page chapterList end")
                        if (!hasChapters) {
                            LogUtils.d("AnalyzeWebContent", "get main page chapterList empty")
                        }
                        book.tocUrl = bookMainPageUrl
                    }

                    bookSource?.run {
                        // Looks the book up again under its main page URL to decide between
                        // inserting and only updating the position.
                        val storedBook = novelDb.bookDao.getBook(book.bookUrl)
                        if (storedBook == null) {
                            // 还没有写入到数据库
                            novelDb.bookDao.insert(book)
                            novelDb.bookSourceDao.insert(this)
                            // Chapters are inserted before updateDurChapterIndex, because it reads
                            // them back from the database by bookUrl.
                            chapters?.apply {
                                novelDb.bookChapterDao.insert(*toTypedArray())
                            }
                            // 新书也从当前网页所在的章节开始阅读
                            updateDurChapterIndex(book, webUrl)
                        } else {
                            // Only the stored copy gets the new index. The book built in this
                            // block is still what the block returns.
                            updateDurChapterIndex(storedBook, webUrl)
                        }
                    }
                    book
                }
            ).onSuccess {
                LogUtils.d("zero_browser", "analyzeWebContent: go to read page")
                // The caller receives the book produced by the block, either the stored one from
                // the early return or the one built here.
                onSuccess(it)
            }.onError {
                // A failure is only logged, and onSuccess is not called.
                LogUtils.d("zero_browser", "analyzeWebContent:web data:${it.stackTraceToString()}")
            }
        }

        /**
         * Requests url through AnalyzeUrl, passing the source and book as rule data, and takes the
         * response body as text.
         */
        fun fetchBodyContent(
            url: String, book: Book?, bookSource: BookSource?
        ): String {
            val body = AnalyzeUrl(
                mUrl = url,
                source = bookSource,
                ruleData = book
            ).getStrResponse().body
            // JSON escapes are decoded first. For example, a body of "\"<p>a\\nb</p>\"" becomes a
            // quoted string with a real line break.
            val codeStr = StringEscapeUtils.unescapeJson(body)
            // The regex removes only a quote at the very start and one at the very end. Quotes
            // inside the text stay.
            return codeStr.replace("^\"|\"\$".toRegex(), "")
        }
    }
}
