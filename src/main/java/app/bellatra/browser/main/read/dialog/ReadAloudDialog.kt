/*
 * Sets up the read-aloud sheet once its view exists. The play/pause icon is drawn from
 * BaseReadAloudService's run and pause flags and is redrawn on every "aloud_state" event. Stop,
 * paragraph and chapter buttons call ReadAloud or ReadBook directly. Play/pause goes through the
 * CallBack, so it does nothing until the host sets one. The speech-rate and timer bars update
 * their labels on every step, but they send a value only when the finger lifts.
 */
package app.bellatra.browser.main.read.dialog

import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import app.bellatra.browser.common.base.BaseDialogFragment
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.databinding.DialogReadAloudBinding
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.ReadAloud
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.ui.widget.seekbar.SeekBarChangeListener
import app.bellatra.browser.xm.R

/**
 * Read-aloud controls: play/pause, stop, previous/next paragraph and chapter, speech rate and the
 * stop timer.
 */
class ReadAloudDialog : BaseDialogFragment(R.layout.dialog_read_aloud) {

    /**
     * Stays null until setCallBack is called. While it is null, play/pause taps do nothing.
     */
    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogReadAloudBinding.bind(view)
        upPlayState(binding)
        // Keeps the icon in step with state changes posted while the dialog is open.
        observeEvent<Int>("aloud_state") {
            upPlayState(binding)
        }
        binding.ivPlayPause.setOnClickListener { callBack?.readAloud() }
        // Ends the speech and closes the sheet in the same tap.
        binding.ivStop.setOnClickListener {
            ReadAloud.stop(requireContext())
            dismiss()
        }
        binding.ivPlayPrev.setOnClickListener { ReadAloud.prevParagraph(requireContext()) }
        binding.ivPlayNext.setOnClickListener { ReadAloud.nextParagraph(requireContext()) }
        binding.tvPre.setOnClickListener { ReadBook.moveToPrevChapter(upContent = true, toLast = false) }
        binding.tvNext.setOnClickListener { ReadBook.moveToNextChapter(true) }

        // The bar is disabled while the system rate is followed. The toggle below applies the same
        // rule and then passes the new mode on through updateSpeechRate.
        binding.cbTtsFollowSys.isChecked = ReadBookConfig.ttsFollowSys
        binding.seekTtsSpeechRate.isEnabled = !ReadBookConfig.ttsFollowSys
        binding.cbTtsFollowSys.setOnCheckedChangeListener { _, isChecked ->
            ReadBookConfig.ttsFollowSys = isChecked
            binding.seekTtsSpeechRate.isEnabled = !isChecked
            ReadAloud.updateSpeechRate(requireContext())
        }
        // Rates run from 0 to 10. SeekBar clamps progress to this range, so a stored rate above 10
        // shows the bar at 10 while the label shows the stored number.
        binding.seekTtsSpeechRate.max = 10
        binding.seekTtsSpeechRate.progress = ReadBookConfig.ttsSpeechRate
        binding.tvTtsSpeedValue.text = ReadBookConfig.ttsSpeechRate.toString()
        binding.seekTtsSpeechRate.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvTtsSpeedValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The rate is applied only on release, so intermediate drag positions are never sent.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                upSpeechRate(seekBar.progress)
            }
        })
        // SeekBar clamps the decrement, so at 0 the bar stays at 0 and the same rate is sent
        // again. Reading progress back gives the clamped value. A real change also fires
        // onProgressChanged, which updates the label.
        binding.ivTtsSpeechReduce.setOnClickListener {
            binding.seekTtsSpeechRate.progress--
            upSpeechRate(binding.seekTtsSpeechRate.progress)
        }
        binding.ivTtsSpeechAdd.setOnClickListener {
            binding.seekTtsSpeechRate.progress++
            upSpeechRate(binding.seekTtsSpeechRate.progress)
        }

        // The timer runs from 0 to 180 minutes and starts at the service's current minute count.
        binding.seekTimer.max = 180
        binding.seekTimer.progress = BaseReadAloudService.timeMinute
        binding.tvTimer.text = getString(R.string.timer_m, BaseReadAloudService.timeMinute)
        binding.seekTimer.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvTimer.text = getString(R.string.timer_m, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // As with the rate, the timer is set only when the finger lifts, with the value in
            // minutes.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                ReadAloud.setTimer(requireContext(), seekBar.progress)
            }
        })
    }

    /**
     * Placement is applied in onStart, once the dialog's window exists.
     */
    override fun onStart() {
        super.onStart()
        dockAtBottom()
    }

    /**
     * Stores the rate before asking ReadAloud to update, so the stored value is already current
     * when the update runs.
     */
    private fun upSpeechRate(rate: Int) {
        ReadBookConfig.ttsSpeechRate = rate
        ReadAloud.updateSpeechRate(requireContext())
    }

    /**
     * The pause icon shows only when the service is running and not paused. Both stopped and
     * paused show play.
     */
    private fun upPlayState(binding: DialogReadAloudBinding) {
        binding.ivPlayPause.setImageResource(
            if (BaseReadAloudService.isRun && !BaseReadAloudService.pause) {
                android.R.drawable.ic_media_pause
            } else {
                android.R.drawable.ic_media_play
            }
        )
    }

    /**
     * The host implements this to start or toggle reading. The dialog has no other link to the
     * host.
     */
    interface CallBack {

        fun readAloud()
    }
}
