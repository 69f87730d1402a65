package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//Bing搜索
class BingSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_bing,
    R.string.zero_browser_search_engine_bing,
    "https://www.bing.com/search?q="
)
