package app.bellatra.browser.novel.help.config

import android.content.Context

import app.bellatra.browser.main.common.preference.delegates.booleanPreference
import app.bellatra.browser.main.common.preference.delegates.intPreference

import splitties.init.appCtx

/**
 * The reader's style and its auto page and read-aloud settings, kept in their own preferences file.
 */
object ReadBookConfig {

    /**
     * This is a file apart from the browser's own preferences. MODE_PRIVATE keeps it to this app.
     */
    private val preferences = appCtx.getSharedPreferences("zero_browser_read_config", Context.MODE_PRIVATE)

    /** In sp. */
    var textSize by preferences.intPreference("read_text_size", 20)

    /** In hundredths of an em. */
    var letterSpacing by preferences.intPreference("read_letter_spacing", 5)

    /** The gap between lines, in tenths of the text height. */
    var lineSpacingExtra by preferences.intPreference("read_line_spacing", 3)

    /** The gap between paragraphs, in tenths of the text height. */
    var paragraphSpacing by preferences.intPreference("read_paragraph_spacing", 5)

    /** 0 cover, 1 slide, 2 simulation, 3 scroll, 4 none. */
    var pageAnim by preferences.intPreference("read_page_anim", 0)

    /**
     * An index into styles. An index out of range falls back to the first style.
     */
    var styleSelect by preferences.intPreference("read_style_select", 0)

    /** In percent. */
    var bgAlpha by preferences.intPreference("read_bg_alpha", 100)

    /** Seconds per page. */
    var autoReadSpeed by preferences.intPreference("read_auto_speed", 10)

    /** 0..10; the spoken rate is (value + 5) / 10, so 5 is the normal rate. */
    var ttsSpeechRate by preferences.intPreference("read_tts_speech_rate", 5)

    var ttsFollowSys by preferences.booleanPreference("read_tts_follow_sys", true)

    /** Background and text colour of each style the style dialog offers. */
    val styles = listOf(
        intArrayOf(0xFFF5EFE0.toInt(), 0xFF3E3D3B.toInt()),
        intArrayOf(0xFFFFFFFF.toInt(), 0xFF222222.toInt()),
        intArrayOf(0xFFE3EDCD.toInt(), 0xFF2B3A1F.toInt()),
        intArrayOf(0xFFDCE8F5.toInt(), 0xFF1F2D3A.toInt()),
        intArrayOf(0xFFEADCC8.toInt(), 0xFF4A3B2A.toInt())
    )

    private val nightStyle = intArrayOf(0xFF1C1C1C.toInt(), 0xFF9E9E9E.toInt())

    /**
     * Night mode overrides styleSelect without changing it, so the chosen style comes back by day.
     */
    private val style: IntArray
        get() = if (NovelConfig.isNightTheme) nightStyle else styles.getOrElse(styleSelect) { styles[0] }

    /**
     * Index 0 of each style pair is the background and index 1 is the text colour.
     */
    val bgColor: Int get() = style[0]

    val textColor: Int get() = style[1]

    /** The pages are one plain colour, so the mean colour is the background colour. */
    val bgMeanColor: Int get() = bgColor
}
