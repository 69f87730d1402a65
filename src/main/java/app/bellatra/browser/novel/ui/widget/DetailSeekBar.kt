package app.bellatra.browser.novel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import app.bellatra.browser.databinding.ViewDetailSeekBarBinding
import app.bellatra.browser.novel.ui.widget.seekbar.SeekBarChangeListener
import app.bellatra.browser.xm.R

/**
 * A titled seek bar with - and + buttons and its value shown beside it. [onChanged] gets the new
 * value when the user lets go of the bar or taps a button.
 */
class DetailSeekBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewDetailSeekBarBinding.inflate(LayoutInflater.from(context), this)

    var onChanged: ((Int) -> Unit)? = null

    var progress: Int
        get() = binding.seekBar.progress
        set(value) {
            binding.seekBar.progress = value
            binding.valueText.text = binding.seekBar.progress.toString()
        }

    var max: Int
        get() = binding.seekBar.max
        set(value) {
            binding.seekBar.max = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailSeekBar)
        binding.titleText.text = typedArray.getText(R.styleable.DetailSeekBar_android_title)
        max = typedArray.getInt(R.styleable.DetailSeekBar_android_max, binding.seekBar.max)
        typedArray.recycle()
        binding.valueText.text = progress.toString()

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.valueText.text = progress.toString()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onChanged?.invoke(seekBar.progress)
            }
        })
        binding.reduceIcon.setOnClickListener { step(-1) }
        binding.plusIcon.setOnClickListener { step(1) }
    }

    private fun step(by: Int) {
        val old = progress
        progress = old + by
        if (progress != old) {
            onChanged?.invoke(progress)
        }
    }
}
