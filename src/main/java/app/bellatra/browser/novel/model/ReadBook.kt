/*
 * Holds the open book as process-wide state and moves the reading position through it. resetData
 * loads a book, its source and its chapter list. openChapter and the move and page methods change
 * durChapterIndex and durChapterPos, save them, and ask loadContent for the current chapter and
 * its neighbours. Each load takes the text from the cache or fetches it through the source's
 * content rule, lays it out in a Coroutine, and in contentLoadFinish places it as prev, cur or
 * next by its index relative to the position at that moment. Database writes go through one
 * single-thread executor, so they run in the order they are queued.
 */
package app.bellatra.browser.novel.model

import android.util.LruCache

import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.exception.NoStackTraceException
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.NovelUtils
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.data.entities.ReadRecord
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.analyzeRule.AnalyzeRule
import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.ui.book.read.page.entities.TextChapter
import app.bellatra.browser.novel.ui.book.read.page.provider.ChapterProvider
import app.bellatra.browser.novel.ui.book.read.page.provider.LayoutProgressListener

import org.apache.commons.text.StringEscapeUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import splitties.init.appCtx

/**
 * The open book: its chapters, the reading position, and the current chapter with its neighbours
 * laid out into pages. The chapter text is fetched from the chapter's page with the book's rules.
 */
object ReadBook {

    var book: Book? = null
    var bookSource: BookSource? = null
    var chapters: List<BookChapter> = emptyList()
    val chapterSize: Int get() = chapters.size
    /**
     * Only one reader gets updates at a time; register replaces it.
     */
    var callBack: CallBack? = null
        private set

    var durChapterIndex = 0
    /** Character offset in the current chapter. */
    var durChapterPos = 0
    /**
     * Computed on every read from the laid-out current chapter; it is 0 until that chapter is laid
     * out.
     */
    val durPageIndex: Int get() = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: 0

    /**
     * The three laid-out chapters around the position; each stays null until its load finishes.
     */
    @Volatile
    var prevTextChapter: TextChapter? = null
    @Volatile
    var curTextChapter: TextChapter? = null
    @Volatile
    var nextTextChapter: TextChapter? = null

    var readStartTime: Long = System.currentTimeMillis()
    var pendingProgress: BookProgress? = null
    /** The position before a jump, which Back offers to go back to. */
    var lastBookProcess: BookProgress? = null
        private set
    /**
     * One thread, so the read-record and book writes queued here never overlap and run in the
     * order they were queued.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Chapter text by chapter url, so a new layout needs no new fetch. */
    private val contentCache = LruCache<String, String>(20)

    /** The text style is ready before the reader's views are made. */
    fun prepare() {
        ChapterProvider.upStyle()
    }

    /** A reader that loses the book to another marks itself to reload when it comes back. */
    fun register(cb: CallBack) {
        // Registering the same reader again does not mark it.
        if (callBack !== cb) {
            callBack?.markNeedRestore()
        }
        callBack = cb
    }

    fun restoreCallBack(cb: CallBack) = register(cb)

    fun unregister(cb: CallBack) {
        if (callBack === cb) {
            callBack = null
        }
    }

    fun resetData(book: Book, source: BookSource?, chapters: List<BookChapter>) {
        this.book = book
        bookSource = source
        this.chapters = chapters
        // Clamps the stored index into the list: with 10 chapters a stored 15 becomes 9, and an
        // empty list gives 0.
        durChapterIndex = book.durChapterIndex.coerceIn(0, (chapters.size - 1).coerceAtLeast(0))
        durChapterPos = book.durChapterPos
        lastBookProcess = null
        // Pages from the previous book are dropped; contentLoadFinish also discards its late
        // results by identity.
        clearTextChapter()
        readStartTime = System.currentTimeMillis()
        // Writes the history row for the newly opened book.
        upReadTime()
    }

    fun clearTextChapter() {
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
    }

    fun setProgress(progress: BookProgress) {
        pendingProgress = null
        // An unchanged position does nothing, so the chapter is not reloaded.
        if (durChapterIndex != progress.durChapterIndex || durChapterPos != progress.durChapterPos) {
            openChapter(progress.durChapterIndex, progress.durChapterPos)
        }
    }

    /** Keeps the first position of a run of jumps. */
    fun saveCurrentBookProcess() {
        // Later jumps before a restore or clear keep the first saved position.
        if (lastBookProcess == null) {
            lastBookProcess = BookProgress(durChapterIndex, durChapterPos)
        }
    }

    fun restoreLastBookProcess() {
        lastBookProcess?.let {
            // Cleared first, so a second restore does nothing.
            lastBookProcess = null
            setProgress(it)
        }
    }

    fun clearLastBookProcess() {
        lastBookProcess = null
    }

    /** Writes the book's reading-history row with the time of now. */
    fun upReadTime() {
        val book = book ?: return
        readStartTime = System.currentTimeMillis()
        // The row is written on the executor for the book captured above, even if another book
        // opens before the write runs.
        executor.execute {
            novelDb.readRecordDao.insert(
                ReadRecord(
                    bookUrl = book.bookUrl,
                    bookName = book.name,
                    coverUrl = book.coverUrl,
                    lastRead = System.currentTimeMillis()
                )
            )
        }
    }

    /** Puts the reading position into the book and stores it. */
    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = System.currentTimeMillis()
        // The title is left unchanged when the index has no chapter, for example when the list is
        // empty.
        chapters.getOrNull(durChapterIndex)?.let { book.durChapterTitle = it.title }
        saveProgress(true)
    }

    /** Stores the whole book row, or with [full] false only the position in the chapter. */
    fun saveProgress(full: Boolean) {
        val book = book ?: return
        // Read now, so the queued write stores the position at the time of this call even if it
        // moves before the executor runs.
        val pos = durChapterPos
        executor.execute {
            // The short path passes only the url and the offset to upProgress.
            if (full) book.save() else novelDb.bookDao.upProgress(book.bookUrl, pos)
        }
    }

    fun openChapter(index: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        // An index outside the chapter list is ignored, and so is any index when the list is
        // empty.
        if (index !in 0 until chapterSize) return
        // The old position's pages are dropped before the reader redraws, so upContent shows none
        // of them.
        clearTextChapter()
        callBack?.upContent()
        durChapterIndex = index
        this.durChapterPos = durChapterPos
        saveRead()
        loadContent(resetPageOffset = true, success = success)
    }

    fun setPageIndex(index: Int) {
        // With no chapter laid out, the page index itself is used as the offset.
        durChapterPos = curTextChapter?.getReadLength(index) ?: index
        saveRead()
        curPageChanged()
    }

    /** Read aloud turns the page as the speech passes its end. */
    fun moveToNextPage() {
        val cur = curTextChapter ?: return
        // The read length up to page durPageIndex + 1 becomes the new offset.
        durChapterPos = cur.getReadLength(durPageIndex + 1)
        callBack?.upContent()
        saveRead()
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        // At the last chapter nothing moves, and false tells the caller to stay.
        if (durChapterIndex >= chapterSize - 1) return false
        durChapterPos = 0
        durChapterIndex++
        prevTextChapter = curTextChapter
        // The preloaded next chapter becomes current with no fetch; if it had not finished, the
        // current chapter is loaded again.
        curTextChapter = nextTextChapter
        nextTextChapter = null
        if (curTextChapter == null) {
            callBack?.upContent()
            loadContent(durChapterIndex, resetPageOffset = true)
        } else {
            if (upContent) callBack?.upContent()
            curPageChanged()
        }
        // Preloads the new next chapter; past the end getOrNull gives null and nothing loads.
        loadContent(durChapterIndex + 1)
        saveRead()
        return true
    }

    /** With [toLast] the previous chapter opens at its last page. */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        // With no layout to measure, the position becomes Int.MAX_VALUE, beyond any offset in the
        // chapter.
        durChapterPos = if (toLast) curTextChapter?.let { it.getReadLength(it.pageSize - 1) } ?: Int.MAX_VALUE else 0
        if (curTextChapter == null) {
            callBack?.upContent()
            loadContent(durChapterIndex, resetPageOffset = true)
        } else {
            if (upContent) callBack?.upContent()
            curPageChanged()
        }
        // Preloads the new previous chapter; at index -1 nothing loads.
        loadContent(durChapterIndex - 1)
        saveRead()
        return true
    }

    /** Lays out the current chapter and its neighbours again, fetching what is not cached. */
    fun loadContent(resetPageOffset: Boolean, success: (() -> Unit)? = null) {
        // The current chapter is started first, and it alone gets success.
        loadContent(durChapterIndex, resetPageOffset = resetPageOffset, success = success)
        loadContent(durChapterIndex + 1, resetPageOffset = resetPageOffset)
        loadContent(durChapterIndex - 1, resetPageOffset = resetPageOffset)
    }

    private fun loadContent(index: Int, resetPageOffset: Boolean = false, success: (() -> Unit)? = null) {
        val book = book ?: return
        val chapter = chapters.getOrNull(index) ?: return
        // Captured now, so the layout uses the chapter count at the time of the call.
        val size = chapterSize
        Coroutine.async(block = {
            val content = contentCache.get(chapter.url) ?: fetchContent(book, chapter).also {
                contentCache.put(chapter.url, it)
            }
            val listener = if (index == durChapterIndex) callBack else null
            ChapterProvider.getTextChapter(chapter, content, size, listener)
        }).onSuccess {
            // The result is placed by its index relative to the position when the load finishes,
            // not when it started.
            contentLoadFinish(book, index, it, resetPageOffset)
            success?.invoke()
        }.onError {
            LogUtils.d("zero_browser_novel", "load chapter $index: ${it.localizedMessage}")
            // A failed load still lands, as a chapter that shows the error message.
            contentLoadFinish(book, index, ChapterProvider.getMsgChapter(chapter, it.localizedMessage ?: "", size), resetPageOffset)
        }
    }

    private fun fetchContent(book: Book, chapter: BookChapter): String {
        val body = NovelUtils.fetchBodyContent(chapter.url, book, bookSource)
        // The content rule picks the text out of the fetched page, with the chapter url given as
        // the page's address.
        return AnalyzeRule(book, bookSource).apply { setContent(body, chapter.url) }
            .getString(bookSource?.getContentRule()?.content, false)
            // Paragraph ends of an html result become line breaks, the other tags go.
            .replace("(?i)<br\\s*/?>|</p>|</div>".toRegex(), "\n")
            .replace("<[^>]+>".toRegex(), "")
            .let { if (it.indexOf('&') > -1) StringEscapeUtils.unescapeHtml4(it) else it }
            .takeIf { it.isNotBlank() } ?: throw NoStackTraceException("chapter content is empty")
    }

    private fun contentLoadFinish(book: Book, index: Int, textChapter: TextChapter, resetPageOffset: Boolean) {
        // A load started for a book that has since been replaced is dropped.
        if (book !== this.book) return
        // An index that is no longer current or adjacent after the position moved matches no
        // branch and is discarded.
        when (index) {
            durChapterIndex -> {
                curTextChapter = textChapter
                callBack?.upContent(0, resetPageOffset)
                // The first finished layout of a newly read book clears the flag and saves the
                // whole row once.
                if (book.firstRead) {
                    book.firstRead = false
                    saveProgress(true)
                }
                curPageChanged()
            }
            durChapterIndex - 1 -> {
                prevTextChapter = textChapter
                callBack?.upContent(-1, resetPageOffset)
            }
            durChapterIndex + 1 -> {
                nextTextChapter = textChapter
                callBack?.upContent(1, resetPageOffset)
            }
        }
    }

    /** Speech that is on follows the page the reader turned to. */
    private fun curPageChanged() {
        if (BaseReadAloudService.isRun) {
            // Restarts speech on the new page, and a paused state stays paused.
            readAloud(!BaseReadAloudService.pause)
        }
    }

    fun readAloud(play: Boolean = true, startPos: Int = 0) {
        // No speech without an open book.
        book ?: return
        callBack?.onStartAloud()
        ReadAloud.play(appCtx, play, durPageIndex, startPos)
    }

    fun pageAnim(): Int = ReadBookConfig.pageAnim

    /**
     * relativePosition in upContent is -1, 0 or 1 for the previous, current or next chapter, as
     * contentLoadFinish passes it.
     */
    interface CallBack : LayoutProgressListener {

        fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true, success: (() -> Unit)? = null)

        fun upPageAnim()

        fun onBookLoaded()

        fun onStartAloud()

        fun markNeedRestore()

        fun checkReadAloudArgument()

        fun canTurnPage(): Boolean

        val isInitFinish: Boolean
    }
}
