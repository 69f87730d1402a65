/*
 * Shows a bottom-anchored dialog for choosing the automatic page-turn interval in seconds and for
 * leaving auto-read mode. The colours follow the theme background. The seek bar updates a seconds
 * label while it is dragged and saves the value to ReadBookConfig on release, then refreshes
 * ReadAloud. The exit button needs a ReadBookFragment passed in through setReadBookFragment before
 * the dialog is shown.
 */
package app.bellatra.browser.main.read.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar

import app.bellatra.browser.common.base.BaseDialogFragment
import app.bellatra.browser.common.lib.theme.getBackgroundColor
import app.bellatra.browser.common.lib.theme.getPrimaryTextColor
import app.bellatra.browser.common.utils.ColorUtils
import app.bellatra.browser.common.utils.viewbindingdelegate.ReflectionFragmentViewBindings
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.ReadAloud
import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.ui.widget.seekbar.SeekBarChangeListener
import app.bellatra.browser.xm.R

class AutoReadDialog : BaseDialogFragment(R.layout.dialog_auto_read) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by ReflectionFragmentViewBindings.fragmentViewBinding(this, BindAutoReadDialog())

    /**
     * This is lateinit, so tapping exit before setReadBookFragment has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var readBookFragment: ReadBookFragment

    fun setReadBookFragment(readBookFragment: ReadBookFragment) {
        this.readBookFragment = readBookFragment
    }

    @SuppressLint("SetTextI18n")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val bgColor = getBackgroundColor(requireContext())
        // The text colour depends on whether the background is light, so the text stays readable
        // against it.
        val isLight = ColorUtils.isColorLight(bgColor)
        val textColor = getPrimaryTextColor(requireContext(), isLight)
        binding.root.setBackgroundColor(bgColor)
        binding.tvReadSpeedTitle.setTextColor(textColor)
        binding.tvReadSpeed.setTextColor(textColor)
        binding.exitAutoRead.setTextColor(textColor)

        binding.seekAutoRead.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values below 2 are shown as 2, so a progress of 0 or 1 displays "2s".
                val pro = if (progress < 2) 2 else progress
                binding.tvReadSpeed.text = String.format("%ds", pro)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The value is saved only on release, with the same floor of 2.
                ReadBookConfig.autoReadSpeed = if (binding.seekAutoRead.progress < 2) 2 else binding.seekAutoRead.progress
                ReadAloud.updateSpeechRate(requireContext())
                // A running session is paused and resumed right after the rate update, while a
                // paused one stays paused.
                if (!BaseReadAloudService.isPaused()) {
                    ReadAloud.pause(requireContext())
                    ReadAloud.resume(requireContext())
                }
            }
        })

        // This uses the same floor as the seek bar, so a stored 1 opens as "2s" with the thumb at
        // 2.
        val speed = if (ReadBookConfig.autoReadSpeed < 2) {
            2
        } else {
            ReadBookConfig.autoReadSpeed
        }

        binding.tvReadSpeed.text = String.format("%ds", speed)
        binding.seekAutoRead.progress = speed
        binding.exitAutoRead.setOnClickListener {
            readBookFragment.stopAutoPage()
            // Dismiss is posted so stopAutoPage finishes within the current click before the
            // dialog is torn down.
            binding.exitAutoRead.post {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists. It removes the dim, strips the decor
        // padding and pins a full-width, content-height window to the bottom.
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setBackgroundDrawableResource(R.color.background)
            it.decorView.setPadding(0, 0, 0, 0)
            val attr = it.attributes
            attr.dimAmount = 0.0f
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    interface CallBack {

    }
}
