/*
 * Draws one reader page from inflated child views: setContent fills the text and the page tips,
 * and the up* methods repaint time, battery, colours and background from ReadBookConfig when
 * called. Nothing here refreshes itself, so the owner must call upTime and upBattery again to keep
 * them current.
 */
package app.bellatra.browser.novel.ui.book.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.bellatra.browser.databinding.ViewBookPageBinding
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page: its text, the chapter title and time above, the battery and page number below.
 */
class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewBookPageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A 24-hour clock in the default locale, formatted afresh on each upTime call.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var battery = 100

    val contentTextView: ContentTextView get() = binding.contentTextView

    /**
     * Styles the tips and background from the config, then shows the current time and a full
     * battery until the first real reading arrives.
     */
    init {
        upStyle()
        upBg()
        upTime()
        upBattery(battery)
    }

    fun setContent(textPage: TextPage) {
        binding.contentTextView.setContent(textPage)
        binding.headerLeftText.text = textPage.title
        // Page numbers are one-based, so index 0 of 12 pages shows 1/12; a page with pageSize 0,
        // such as a loading page, shows nothing.
        binding.footerRightText.text = if (textPage.pageSize > 0) "${textPage.index + 1}/${textPage.pageSize}" else ""
    }

    fun upTime() {
        binding.headerRightText.text = timeFormat.format(Date(System.currentTimeMillis()))
    }

    fun upBattery(level: Int) {
        battery = level
        binding.footerLeftText.setBattery(level)
    }

    fun upStyle() {
        upTipStyle()
        binding.contentTextView.invalidate()
    }

    fun upTipStyle() {
        val color = ReadBookConfig.textColor
        listOf(
            binding.headerLeftText, binding.headerMiddleText, binding.headerRightText,
            binding.footerLeftText, binding.footerMiddleText, binding.footerRightText
        ).forEach { it.setTextColor(color) }
    }

    fun upBg() {
        binding.backgroundView.setBackgroundColor(ReadBookConfig.bgColor)
        upBgAlpha()
    }

    fun upBgAlpha() {
        // The config keeps alpha as a percentage, so 80 gives 0.8.
        binding.backgroundView.alpha = ReadBookConfig.bgAlpha / 100f
    }

    fun refreshContent() {
        binding.contentTextView.invalidate()
    }

    fun setSelectable(selectable: Boolean) {
        binding.contentTextView.selectAble = selectable
    }
}
