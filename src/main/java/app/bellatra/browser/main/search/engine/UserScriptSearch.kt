package app.bellatra.browser.main.search.engine

import app.bellatra.browser.xm.R

//油猴脚本
class UserScriptSearch : BaseSearchEngine(
    R.drawable.zero_browser_search_engine_user_script,
    R.string.zero_browser_search_engine_userscript,
    "https://www.userscript.zone/search?source=index&q="
)
