package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//头条搜索
class TouTiaoSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_toutiao,
    R.string.zero_browser_search_engine_toutiao,
    "https://so.toutiao.com/search?keyword="
)
