/*
 * Hosts the browsing-history screen by placing one history fragment into the main content
 * container, with the back button wired through the shared click listener. The lazily inflated
 * binding is exposed to the base activity through the binding override. Setup runs in
 * onActivityCreated after the base implementation.
 */
package app.bellatra.browser.main.history.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.databinding.ZeroBrowserHistoryActivityBinding
import app.bellatra.browser.main.history.fragment.ZeroBrowserHistoryFragment
import app.bellatra.browser.main.history.viewmodel.ZeroBrowserHistoryActivityViewModel
import app.bellatra.browser.xm.R

class ZeroBrowserHistoryActivity :
    ZeroBrowserBaseActivity<ZeroBrowserHistoryActivityBinding, ZeroBrowserHistoryActivityViewModel>() {

    // Inflated once; the base activity sets the content view itself
    private val historyBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserHistoryActivityBinding.inflate(layoutInflater)
    }

    private val historyViewModel: ZeroBrowserHistoryActivityViewModel by viewModels()

    private lateinit var historyRecordFragment: ZeroBrowserHistoryFragment
    override val binding: ViewBinding get() = historyBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        historyBinding.backView.setOnClickListener(ActivityClickListener(this, 2))
        // A fragment is created on every call, even when it is not added below, so the lateinit
        // field is set before any later access.
        historyRecordFragment = ZeroBrowserHistoryFragment()
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        // commitNowAllowingStateLoss runs the add synchronously, so the fragment is attached
        // before this method returns, and it does not throw if state was already saved.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_main_content, historyRecordFragment)
        }.commitNowAllowingStateLoss()
    }
}
