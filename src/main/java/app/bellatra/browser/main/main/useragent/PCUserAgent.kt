package app.bellatra.browser.main.main.useragent

import app.bellatra.browser.xm.R

/**
 * Desktop mode: a desktop Chrome user-agent string, so sites serve their desktop pages.
 */
class PCUserAgent :
        BaseUserAgent(
            "PC",
            R.drawable.zero_browser_ua_pc,
            R.string.zero_browser_user_agent_pc,
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
