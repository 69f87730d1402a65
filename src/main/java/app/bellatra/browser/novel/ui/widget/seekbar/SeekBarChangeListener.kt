package app.bellatra.browser.novel.ui.widget.seekbar

import android.widget.SeekBar

/**
 * A seek bar listener whose callbacks do nothing unless overridden.
 */
interface SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
