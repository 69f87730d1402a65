/*
 * A debug screen. Five rows each get a DebugClickListener that carries this activity and a code
 * from 0 to 4. Two switches show ZeroBrowserSettings flags and write each toggle straight back to
 * them. The auth-test methods return a new lambda on each call, and those lambdas only show a
 * toast.
 */
package app.bellatra.browser.main.debug.activity

import android.os.Bundle

import androidx.activity.viewModels

import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserDebugActivityBinding
import app.bellatra.browser.main.debug.viewmodel.ZeroBrowserDebugActivityViewModel
import app.bellatra.browser.main.settings.utils.bindSwitch

class ZeroBrowserDebugActivity : ZeroBrowserBaseActivity<ZeroBrowserDebugActivityBinding, ZeroBrowserDebugActivityViewModel>() {

    /**
     * Inflation is deferred until first access, after the activity has a context to inflate with.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserDebugActivityBinding.inflate(layoutInflater)
    }

    val viewModel: ZeroBrowserDebugActivityViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The second argument is the action code that DebugClickListener branches on. Changing a
        // number changes which action the row runs.
        binding.backView.setOnClickListener(DebugClickListener(this, 0))
        binding.historyRecordFake.setOnClickListener(DebugClickListener(this, 1))
        binding.bookmarkFake.setOnClickListener(DebugClickListener(this, 2))
        binding.downloadFake.setOnClickListener(DebugClickListener(this, 3))
        binding.dialogTest.setOnClickListener(DebugClickListener(this, 4))

        // The first argument is the flag as read now. The lambda writes each new switch state back
        // to the same setting.
        bindSwitch(ZeroBrowserSettings.isLocalServerDebugEnable, binding.localServerDebugSwitch) {
            ZeroBrowserSettings.isLocalServerDebugEnable = it
        }
        bindSwitch(ZeroBrowserSettings.zeroBrowserNewFunctionEnable, binding.newFunctionTestSwitch) {
            ZeroBrowserSettings.zeroBrowserNewFunctionEnable = it
        }
    }

    /**
     * The auth dialog test's confirm: shows what was typed.
     */
    fun authTestConfirmAction(): (String, String) -> Unit = { userName, password ->
        showToast("$userName / $password")
    }

    /**
     * Shows a fixed text, the word for cancel.
     */
    fun authTestCancelAction(): () -> Unit = {
        showToast("取消")
    }
}
