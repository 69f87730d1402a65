/*
 * Lists the installed userscripts held in GreasyMonkey.scriptList and lets the user add one by URL
 * or find one through the search screen. onActivityCreated wires the listeners and adapter and
 * then draws the list. Later redraws come from the update_greasy_monkey_script_list bus event,
 * which re-reads the shared list. Adding goes through a dialog whose callback installs valid URLs.
 * Searching launches the search activity, and a returned URL closes this screen and is posted on
 * open_web_page_url.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkey
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.isValidUrl
import app.bellatra.browser.common.utils.post
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserSettingsScriptManagerActivityBinding
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.search.contact.SearchActivityResult
import app.bellatra.browser.main.search.utils.SearchIntentData
import app.bellatra.browser.main.settings.adapter.ZeroBrowserScriptListAdapter
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsScriptManagerActivityViewModel
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CopyOnWriteArrayList

class ZeroBrowserSettingsScriptManagerActivity : ZeroBrowserBaseActivity<ZeroBrowserSettingsScriptManagerActivityBinding, ZeroBrowserSettingsScriptManagerActivityViewModel>() {

    companion object {

        /**
         * Starts the search activity with the userscript search-engine string as its engine, and
         * its result comes back through searchLauncher into handleSearchResult.
         */
        private fun launchScriptSearch(activity: ZeroBrowserSettingsScriptManagerActivity) {
            val url = activity.getString(R.string.zero_browser_search_engine_userscript)
            val launchData = SearchIntentData(searchEngine = url)
            return activity.searchLauncher.launch(launchData)
        }

        /**
         * A null URL does nothing and leaves this screen open. Otherwise the activity finishes,
         * and 200 ms later the URL is posted on open_web_page_url for whichever observer opens web
         * pages.
         */
        private fun handleSearchResult(activity: ZeroBrowserSettingsScriptManagerActivity, url: String?) {
            url?.let {
                LogUtils.d("zero_browser", "from search activity url:$it")
                activity.finish()
                postDelayed({LiveEventBus.get<String>("open_web_page_url").post(it)}, 200L)
            }
        }

        private fun updateScriptList(activity: ZeroBrowserSettingsScriptManagerActivity, list: CopyOnWriteArrayList<GreasyMonkeyScript>) {
            activity.renderScripts(list)
        }

    }

    /**
     * This is a property initializer, so the launcher is registered during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val searchLauncher = registerForActivityResult(SearchActivityResult()) { url ->
        handleSearchResult(this, url)
    }

    private lateinit var scriptListAdapter: ZeroBrowserScriptListAdapter


    override val binding: ZeroBrowserSettingsScriptManagerActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsScriptManagerActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZeroBrowserSettingsScriptManagerActivityViewModel by viewModels()

    override fun observeLiveBus() {
        super.observeLiveBus()
        // The Boolean payload is ignored, and each event redraws from the current
        // GreasyMonkey.scriptList. Because the observer is tied to this activity's lifecycle, it
        // stops when the activity is destroyed.
        LiveEventBus.get("update_greasy_monkey_script_list", Boolean::class.javaObjectType).observe(this, Observer<Boolean> {
            updateScriptList(this, GreasyMonkey.scriptList)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.backView.setOnClickListener(ScriptManagerClickListener(this, ScriptManagerClickListener.BACK))
        binding.scriptListAdd.setOnClickListener(ScriptManagerClickListener(this, ScriptManagerClickListener.ADD))

        val layoutManager = LinearLayoutManager(this)
        binding.zeroBrowserScriptList.layoutManager = layoutManager
        scriptListAdapter = ZeroBrowserScriptListAdapter(this)
        binding.zeroBrowserScriptList.adapter = scriptListAdapter
        binding.scriptListSearch.setOnClickListener(ScriptManagerClickListener(this, ScriptManagerClickListener.SEARCH))
        // This call must come after the adapter is assigned, because renderScripts writes into the
        // lateinit scriptListAdapter when the list is not empty.
        renderScripts(GreasyMonkey.scriptList)
    }

    override fun onResume() {
        super.onResume()
        // The link-detect dialog request is deferred through post rather than made inline, and it
        // is made again on every resume.
        post {
            DialogManager.showLinkDetectDialog(this, null, true)
        }
    }

    /**
     * Receives the URL entered in the add-script dialog. An empty or invalid URL shows a failure
     * toast instead of calling GreasyMonkey.install.
     */
    private class ScriptUrlAddCallback(private val activity: ZeroBrowserSettingsScriptManagerActivity): ((String) -> Unit) {

        override fun invoke(url: String) {
            if (url.isNotEmpty() && url.isValidUrl()) {
                GreasyMonkey.install(url)
            } else {
                activity.showToast(R.string.zero_browser_settings_script_add_failed, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * An empty list shows the empty state and hides the list, leaving the adapter's data as it
     * was. A non-empty list replaces the adapter's data with a full copy and redraws every row
     * with notifyDataSetChanged.
     */
    private fun renderScripts(list: CopyOnWriteArrayList<GreasyMonkeyScript>) {
        if (list.isEmpty()) {
            binding.zeroBrowserLoadingErrorView.show()
            binding.zeroBrowserScriptList.hide()
            binding.zeroBrowserLoadingErrorView.showEmpty()
        } else {
            binding.zeroBrowserLoadingErrorView.hide()
            binding.zeroBrowserScriptList.show()
            scriptListAdapter.data.clear()
            scriptListAdapter.data.addAll(list)
            scriptListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * ADD opens the add-script dialog and SEARCH launches the script search. BACK, and any other
     * value, falls to the else branch, which finishes the activity.
     */
    private class ScriptManagerClickListener(private val activity: ZeroBrowserSettingsScriptManagerActivity, private val action: Int) : View.OnClickListener {

        companion object {
            const val BACK = 0

            const val ADD = 1

            const val SEARCH = 2
        }

        override fun onClick(v: View?) {
            when(action) {
                ADD -> {
                    DialogManager.showAddScriptDialog(activity, ScriptUrlAddCallback(activity))
                }

                SEARCH -> {
                    launchScriptSearch(activity)
                }

                else -> {
                    activity.finish()
                }
            }
        }
    }

}
