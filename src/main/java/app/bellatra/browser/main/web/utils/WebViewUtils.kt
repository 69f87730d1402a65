/*
 * Resolves the user-agent string for web views from the saved user-agent id by looking it up among
 * a fixed set of three agent types.
 */
package app.bellatra.browser.main.web.utils

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.useragent.AndroidUserAgent
import app.bellatra.browser.main.main.useragent.BaseUserAgent
import app.bellatra.browser.main.main.useragent.IOSUserAgent
import app.bellatra.browser.main.main.useragent.PCUserAgent

object WebViewUtils {
    fun getUserAgent(): String {
        val userAgentId = ZeroBrowserSettings.userAgentId
        val userAgentList = getUserAgentList()
        // No match, such as a stale saved id, falls back to the Android agent.
        val filterUserAgent = userAgentList.filter { it.id == userAgentId }.firstOrNull()
        return filterUserAgent?.userAgent ?: AndroidUserAgent().userAgent
    }

    /**
     * Builds a fresh list of new instances on every call, in this order.
     */
    fun getUserAgentList(): MutableList<BaseUserAgent> {
        val userAgents = mutableListOf<BaseUserAgent>()
        userAgents.add(AndroidUserAgent())
        userAgents.add(IOSUserAgent())
        userAgents.add(PCUserAgent())
        return userAgents
    }
}
