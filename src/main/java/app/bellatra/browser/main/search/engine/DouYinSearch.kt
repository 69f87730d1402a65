package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//抖音搜索
class DouYinSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_douyin,
    R.string.zero_browser_search_engine_douyin,
    "https://www.douyin.com/search/"
)
