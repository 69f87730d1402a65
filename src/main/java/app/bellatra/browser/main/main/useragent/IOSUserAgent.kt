package app.bellatra.browser.main.main.useragent

import app.bellatra.browser.xm.R

/**
 * Reports Safari on an iPhone.
 */
class IOSUserAgent :
        BaseUserAgent(
            "IOS",
            R.drawable.zero_browser_ua_ios,
            R.string.zero_browser_user_agent_ios,
            "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1")
