package app.bellatra.browser.main.bookmark.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.databinding.ZeroBrowserBookmarkActivityBinding
import app.bellatra.browser.main.bookmark.fragment.ZeroBrowserBookmarkFragment
import app.bellatra.browser.main.bookmark.viewmodel.ZeroBrowserBookmarkActivityViewModel
import app.bellatra.browser.xm.R

/**
 * Hosts one ZeroBrowserBookmarkFragment per open folder; the picked bookmark's url comes back as
 * the "url" extra, set by the fragment.
 */
class ZeroBrowserBookmarkActivity :
    ZeroBrowserBaseActivity<ZeroBrowserBookmarkActivityBinding, ZeroBrowserBookmarkActivityViewModel>() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Inflated on first read; SYNCHRONIZED makes a single inflation even when two threads read
        // it.
        ZeroBrowserBookmarkActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZeroBrowserBookmarkActivityViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.backView.setOnClickListener(ActivityClickListener(this, 1))
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            ZeroBrowserBookmarkFragment.show(supportFragmentManager, "folder://root")
        }
    }

    /**
     * The top folder handles Back: a sub folder returns to its parent, the root closes the screen.
     */
    override fun backPressed() {
        (supportFragmentManager.findFragmentById(R.id.fl_main_content) as? ZeroBrowserBookmarkFragment)
            ?.onBackPressed() ?: finish()
    }
}
