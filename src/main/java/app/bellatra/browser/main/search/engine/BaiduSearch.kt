package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//百度搜索
class BaiduSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_baidu,
    R.string.zero_browser_search_engine_baidu,
    "https://www.baidu.com/s?wd="
)
