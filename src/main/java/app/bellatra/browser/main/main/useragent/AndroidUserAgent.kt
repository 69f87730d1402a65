/*
 * Pairs the device WebView's default user agent string with the name Android and its own icon and
 * label resources.
 */
package app.bellatra.browser.main.main.useragent

import android.webkit.WebSettings

import app.bellatra.browser.xm.R

import splitties.init.appCtx

class AndroidUserAgent :
        BaseUserAgent(
            "Android",
            R.drawable.zero_browser_ua_android,
            R.string.zero_browser_user_agent_android,
            WebSettings.getDefaultUserAgent(appCtx))
