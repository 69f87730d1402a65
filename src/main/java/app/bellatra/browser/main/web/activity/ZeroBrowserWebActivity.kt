/*
 * Opens a page passed in by the launching intent. The title extra fills the header text, and a
 * FragmentController opens the "browser_web_fragment" tag in the content layout, with the URL
 * extra passed as "bundle_url". Tapping the back view calls backPressed.
 */
package app.bellatra.browser.main.web.activity

import android.os.Bundle

import androidx.activity.viewModels

import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.databinding.ZeroBrowserWebActivityBinding
import app.bellatra.browser.main.main.helper.FragmentController
import app.bellatra.browser.main.web.viewmodel.ZeroBrowserWebActivityViewModel

class ZeroBrowserWebActivity : ZeroBrowserBaseActivity<ZeroBrowserWebActivityBinding, ZeroBrowserWebActivityViewModel>() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserWebActivityBinding.inflate(layoutInflater)
    }

    val viewModel: ZeroBrowserWebActivityViewModel by viewModels()

    private var mFragmentController: FragmentController? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        binding.backView.setOnClickListener { backPressed() }
    }

    private fun initData() {
        // A missing extra becomes an empty string rather than null, so the title and the URL are
        // never null.
        val title = intent.getStringExtra("zero_browser_web_title").orEmpty()
        val url = intent.getStringExtra("zero_browser_web_url").orEmpty()
        binding.titleTextView.text = title

        // The fragment is placed into webContentLayout, which the controller finds by its view id.
        mFragmentController = FragmentController(supportFragmentManager, binding.webContentLayout.id)
        val bundle = Bundle().apply { putString("bundle_url", url) }
        mFragmentController?.openFragment("browser_web_fragment", bundle, false)
    }
}
