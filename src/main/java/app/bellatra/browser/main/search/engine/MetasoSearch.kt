package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//秘塔AI
class MetasoSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_metaso,
    R.string.zero_browser_search_engine_metaso,
    "https://metaso.cn/?q="
)
