package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//谷歌搜索
class GoogleSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_google,
    R.string.zero_browser_search_engine_google,
    "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q="
)
