/*
 * Runs a search from the input text or from a tapped history word through search. search trims the
 * text, rejects empty text with a toast, saves it as a keyword, turns it into a URL and finishes
 * with that URL as the result. History is loaded once from the keyword table on a background
 * scheduler and listed newest first. A long press deletes an entry from both the database and the
 * list. The caller's extras can prefill the input with a page title, show the page address with a
 * copy button, and pick the engine.
 */
package app.bellatra.browser.main.search.activity

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.utils.CleanUp
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.UrlUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserSearchActivityBinding
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.search.adapter.ZeroBrowserSearchHistoryAdapter
import app.bellatra.browser.main.search.engine.BaseSearchEngine
import app.bellatra.browser.main.search.engine.MetasoSearch
import app.bellatra.browser.main.search.listener.SearchListener
import app.bellatra.browser.main.search.utils.SearchEngineProvider
import app.bellatra.browser.main.search.viewmodel.ZeroBrowserSearchActivityViewModel
import app.bellatra.browser.xm.R

/**
 * Turns a keyword or an address into the URL handed back to the caller under "search_url".
 */
class ZeroBrowserSearchActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSearchActivityBinding, ZeroBrowserSearchActivityViewModel>() {

    /**
     * Deferred until first access, when the activity can already inflate views.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSearchActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZeroBrowserSearchActivityViewModel by viewModels()

    private val historyAdapter = ZeroBrowserSearchHistoryAdapter()

    /**
     * The engine the caller named (the script manager asks for the user-script engine), else the
     * one chosen in settings.
     */
    private val searchEngine: BaseSearchEngine by lazy {
        // The intent is read on first use. A name that no engine matches falls back to the engine
        // chosen in settings.
        intent.getStringExtra("search_engine")?.let { SearchEngineProvider.getEngine(it) }
            ?: SearchEngineProvider.currentEngine()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // The number is the action code that SearchActivityClickListener branches on, one for each
        // control.
        binding.searchBack.setOnClickListener(SearchActivityClickListener(this, 0))
        binding.searchButton.setOnClickListener(SearchActivityClickListener(this, 1))
        binding.aiSearch.setOnClickListener(SearchActivityClickListener(this, 2))
        binding.clearTxtIcon.setOnClickListener(SearchActivityClickListener(this, 3))
        binding.historyClear.setOnClickListener(SearchActivityClickListener(this, 4))
        // One listener serves both key events and the keyboard's editor action, and each runs a
        // search with the current engine.
        SearchListener { searchWithCurrentEngine() }.also {
            binding.searchInput.setOnKeyListener(it)
            binding.searchInput.setOnEditorActionListener(it)
        }
        // The clear icon and its divider are shown only while there is text to clear.
        binding.searchInput.doAfterTextChanged { text ->
            if (text.isNullOrEmpty()) {
                binding.clearTxtIcon.hide()
                binding.divider.hide()
            } else {
                binding.clearTxtIcon.show()
                binding.divider.show()
            }
        }

        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.adapter = historyAdapter
        // A history word goes through SearchKeywordClickListener instead of straight into search.
        historyAdapter.setOnItemClickListener { _, view, position ->
            SearchKeywordClickListener(this, historyAdapter.getItem(position).word).onClick(view)
        }
        // The view model deletes the stored entry and the row is removed from the list at once.
        // Returning true consumes the long press, so no click follows it.
        historyAdapter.setOnItemLongClickListener { _, _, position ->
            viewModel.deleteHistory(historyAdapter.getItem(position))
            historyAdapter.removeAt(position)
            true
        }
    }

    private fun initData() {
        // Only fills the input. Nothing is searched until the user confirms.
        intent.getStringExtra("title_from_web_page")?.let {
            binding.searchInput.setText(it)
        }
        // Opened from a page: its address is shown with a copy button.
        intent.getStringExtra("url_from_web_page")?.let { url ->
            binding.webInfoLayout.show()
            binding.webUrl.text = url
            findViewById<View>(R.id.ic_zero_browser_search_web_url_copy).setOnClickListener {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).copyToClipboard(url)
                showToast(R.string.message_link_copied)
            }
        }
        // Focus goes to the input so typing can start at once.
        binding.searchInput.requestFocus()

        // Most recently used first.
        getZeroBrowserDB().searchKeywordDao().getAll()
            .map { keywords -> keywords.sortedByDescending { it.lastUseTime } }
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe { keywords ->
                historyAdapter.setList(keywords)
            }
    }

    /**
     * Each search entry point reads the input at call time and never caches it.
     */
    fun searchWithCurrentEngine() {
        search(binding.searchInput.text.toString(), searchEngine)
    }

    /**
     * This bypasses the chosen engine with a new MetasoSearch on every call.
     */
    fun searchWithMetaso() {
        search(binding.searchInput.text.toString(), MetasoSearch())
    }

    /**
     * Searches the given text, a history word for example, and ignores the input field.
     */
    fun searchWithDefaultEngine(text: String) {
        search(text, searchEngine)
    }

    /**
     * The list is emptied only inside CleanUp's callback.
     */
    fun clearSearchHistory() {
        CleanUp.clearSearchHistory {
            historyAdapter.setList(null)
        }
    }

    /**
     * An address is returned as it is, anything else as the engine's search URL for it.
     */
    private fun search(input: String, engine: BaseSearchEngine) {
        // Whitespace-only input counts as empty and saves nothing.
        val text = input.trim()
        if (text.isEmpty()) {
            showToast(R.string.zero_browser_main_search_content_not_empty)
            return
        }
        // The keyword is saved before conversion, so addresses are recorded as keywords too.
        viewModel.saveSearchKey(text)
        // The %s appended to the engine's address is the placeholder for the keyword.
        val url = UrlUtils.toUrlOrSearch(text, "${engine.searchUrl()}%s")
        // The result is set before finish so the caller receives it under "search_url".
        setResult(RESULT_OK, Intent().putExtra("search_url", url))
        finish()
    }
}
