package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//神马搜索
class ShenMaSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_shenma,
    R.string.zero_browser_search_engine_shenma,
    "https://m.sm.cn/s?q="
)
