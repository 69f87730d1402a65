/*
 * A FrameLayout that inflates the reader menu into itself and starts hidden. Taps on the
 * background, the chapter arrows and three footer rows go to ReadMenuClickListener with this view
 * and a numeric code. Back, windows, auto read and read aloud hide the menu first and then act.
 * showMenu and hideMenu switch visibility and ask the host, through CallBack, to update the system
 * UI. Until a callback is set, those updates and the host-side actions do nothing.
 */
package app.bellatra.browser.main.read.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.view.isVisible

import app.bellatra.browser.databinding.ZeroBrowserViewReadMenuBinding
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The reader's menu over the page: title bar, chapter name with previous/next chapter, auto read,
 * read aloud, and the footer (back, table of contents, night, settings, windows).
 */
class ReadMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout's views are added straight into this FrameLayout as its children.
     */
    private val binding = ZeroBrowserViewReadMenuBinding.inflate(LayoutInflater.from(context), this)
    private var callBack: CallBack? = null

    init {
        // Hidden until showMenu is called.
        isVisible = false
        binding.menuBackground.setOnClickListener(ReadMenuClickListener(this, 0))
        binding.previousView.setOnClickListener(ReadMenuClickListener(this, 5))
        binding.nextView.setOnClickListener(ReadMenuClickListener(this, 7))
        binding.footer.tocLayout.setOnClickListener(ReadMenuClickListener(this, 3))
        binding.footer.settingsLayout.setOnClickListener(ReadMenuClickListener(this, 4))
        binding.footer.nightLayout.setOnClickListener(ReadMenuClickListener(this, 6))
        // hideMenu runs the action after hiding, so the host acts with the menu already gone.
        binding.footer.backLayout.setOnClickListener { hideMenu { callBack?.backPressed() } }
        binding.footer.addWindowLayout.setOnClickListener {
            hideMenu { LiveEventBus.get<Boolean>("open_multi_window").post(true) }
        }
        binding.autoReadView.setOnClickListener { hideMenu { callBack?.toggleAutoPage() } }
        binding.readAloudButton.setOnClickListener { hideMenu { callBack?.readAloud() } }
    }

    fun setReadMenuCallback(callBack: CallBack) {
        this.callBack = callBack
    }

    fun upMultiWindowNum(num: Int) {
        binding.footer.addWindowNum.text = num.toString()
    }

    fun setAutoPage(autoPage: Boolean) {
        binding.autoReadView.setText(
            if (autoPage) R.string.zero_browser_exit_auto_read else R.string.zero_browser_reader_open_auto_read
        )
    }

    /** The menu has no seek bar; the chapter name shows where the reader is. */
    fun setSeekPage(index: Int) {
        binding.chapterNameView.text = ReadBook.curTextChapter?.title
    }

    /**
     * The titles are read again on each show, so they follow chapter moves made while the menu was
     * hidden.
     */
    fun showMenu() {
        binding.titleBar.title = ReadBook.book?.name
        binding.chapterNameView.text = ReadBook.curTextChapter?.title
        isVisible = true
        callBack?.upSystemUiVisibility()
    }

    /**
     * The action runs right away, after the visibility change and the system-UI request. It does
     * not wait for any animation.
     */
    fun hideMenu(onMenuOutEnd: (() -> Unit)? = null) {
        isVisible = false
        callBack?.upSystemUiVisibility()
        onMenuOutEnd?.invoke()
    }

    /** Bookmarks hold web pages only, as the main menu tells for a book page. */
    fun addBookmark() {
        Toast.makeText(context, R.string.zero_browser_add_bookmark_is_not_support, Toast.LENGTH_SHORT).show()
    }

    fun openChapterList() {
        callBack?.openToc()
    }

    fun showReadStyle() {
        callBack?.showReadStyleDialog()
    }

    /**
     * Progress is saved before the move, so the position being left is kept.
     */
    fun moveToPrevChapter() {
        ReadBook.saveCurrentBookProcess()
        ReadBook.moveToPrevChapter(upContent = true, toLast = false)
    }

    fun moveToNextChapter() {
        ReadBook.saveCurrentBookProcess()
        ReadBook.moveToNextChapter(true)
    }

    /**
     * Hooks into the host. None of them is called while the callback is unset.
     */
    interface CallBack {

        fun openToc()

        fun showReadStyleDialog()

        fun toggleAutoPage()

        fun readAloud()

        fun backPressed()

        fun upSystemUiVisibility()
    }
}
