package app.bellatra.browser.main.web.utils

import android.net.Uri

import java.net.URLEncoder

object SchemeHelper {

    private const val ZERO_BROWSER_SCHEME: String = "zerobrowser"

    private const val ZERO_BROWSER_OPEN_WEB: String = "open_web"

    /**
     * Query parameter names: the url and three flag keys match the ones written literally into the
     * links built below.
     */
    const val ZERO_BROWSER_URL: String = "url"

    const val HIDE_SEARCH_BAR: String = "hide_search_bar"

    const val HIDE_TOOL_BAR: String = "hide_tool_bar"

    const val RECORD_VISIT_HISTORY: String = "record_visit_history"

    const val INTENT_ZERO_BROWSER_WEB_TITLE: String = "zero_browser_web_title"

    const val INTENT_ZERO_BROWSER_WEB_URL: String = "zero_browser_web_url"


    fun isZeroBrowserOpenWebScheme(url:String):Boolean{
        val uri = Uri.parse(url)
        return ZERO_BROWSER_SCHEME == uri.scheme && ZERO_BROWSER_OPEN_WEB == uri.host
    }

    private const val USER_AGREEMENT_URL = "https://docs.example/read_browser_web/protocol/v1/user_agreement.html"
    /**
     * The target URL is percent-encoded so its own ':', '/' and '?' characters stay inside the url
     * parameter instead of splitting the outer query; the string is rebuilt on every access.
     */
    val userAgreementScheme: String get() {
        return "zerobrowser://open_web?url=${URLEncoder.encode(USER_AGREEMENT_URL, "UTF-8")}&hide_search_bar=true&hide_tool_bar=true&record_visit_history=false"
    }
    private const val PRIVACY_POLICY_URL = "https://docs.example/read_browser_web/protocol/v1/privacy_policy.html"
    val privacyPolicyScheme: String get() {
        return "zerobrowser://open_web?url=${URLEncoder.encode(PRIVACY_POLICY_URL, "UTF-8")}&hide_search_bar=true&hide_tool_bar=true&record_visit_history=false"
    }

    private const val USER_FEEDBACK_URL = "https://feedback.example/share/base/form/FEEDBACK_FORM_ID"
    val userFeedbackScheme: String get() {
        return "zerobrowser://open_web?url=${URLEncoder.encode(USER_FEEDBACK_URL, "UTF-8")}&hide_search_bar=true&hide_tool_bar=true&record_visit_history=false"
    }
}
