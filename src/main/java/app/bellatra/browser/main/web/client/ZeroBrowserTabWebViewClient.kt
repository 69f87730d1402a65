/*
 * Steers one web page's navigation and hands its errors and prompts to dialogs. A top-level link
 * is dispatched by scheme: web schemes stay in the WebView and are reloaded with the extra headers
 * when there are any, while the rest become intents that a dialog offers to another app. Every
 * SSL, HTTP-auth and resubmission callback is answered by the user's dialog choice. For SSL, a
 * choice remembered for the session is used first. User scripts are injected when a page starts,
 * and the outer HTML is published when it finishes.
 */
package app.bellatra.browser.main.web.client

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkeyClient
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.web.model.WebContent
import app.bellatra.browser.main.web.ssl.SessionSslWarningPreferences
import app.bellatra.browser.main.web.ssl.SslWarningPreferences
import app.bellatra.browser.xm.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.URISyntaxException

/**
 * Web client of one web page: loads links with the page headers (DNT), hands links of other
 * apps to those apps after asking, answers certificate errors, logins and form resubmission
 * through dialogs, and hands each finished page's HTML on for read mode.
 */
class ZeroBrowserTabWebViewClient(
    private val activity: FragmentActivity,
    private val headers: MutableMap<String, String>,
    private val greasyMonkeyClient: GreasyMonkeyClient
) : WebViewClient() {

    /**
     * Publish subject: a finished page is delivered only to subscribers that are present when its
     * HTML arrives.
     */
    private val webContentSubject = PublishSubject.create<WebContent>()

    val webContentObservable: Observable<WebContent> = webContentSubject

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Runs for every page start, subframes aside, so scripts are matched against each new
        // top-level URL.
        greasyMonkeyClient.injectScripts(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The HTML comes back as a JSON string literal; read mode unescapes it
        view.evaluateJavascript("document.documentElement.outerHTML") { content ->
            webContentSubject.onNext(WebContent(content ?: "", url))
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Subframe navigation is left to the WebView; only top-level links are redirected here.
        if (!request.isForMainFrame) {
            return false
        }
        val url = request.url.toString()
        // The scheme is lowercased first, so "HTTPS" counts as web; a URL with no scheme gives
        // null, which is not in the set and so goes to openOtherApp.
        if (request.url.scheme?.lowercase() !in WEB_SCHEMES) {
            openOtherApp(url)
            return true
        }
        // Without headers the WebView loads the link itself
        if (headers.isEmpty()) {
            return false
        }
        // Reloaded by hand so the headers go along; returning true keeps the WebView from also
        // loading the link without them.
        view.loadUrl(url, headers)
        return true
    }

    private fun openOtherApp(url: String) {
        val intent = try {
            // URI_INTENT_SCHEME turns an intent: URI into the intent it describes; other schemes
            // become a view intent for that URI. An unparseable URI is dropped silently, and the
            // navigation stays cancelled because the caller has already decided to return true.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return
        }
        // A page may only start what a browsable link can start
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // The component and selector are cleared but the package is kept; startOtherApp uses that
        // package as its store fallback.
        intent.component = null
        intent.selector = null
        DialogManager.showPositiveNegativeDialog(
            activity,
            DialogItem(R.string.zero_browser_open_third_app_open) { startOtherApp(intent) },
            DialogItem(R.string.action_cancel) {},
            activity.getString(R.string.zero_browser_open_third_app),
            url
        )
    }

    private fun startOtherApp(intent: Intent) {
        // Falls back in two steps. If no app handles the intent and it names a package, that
        // package's store page is tried. Without a package, or without a store app, the user gets
        // a toast.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val packageName = intent.`package`
            if (packageName == null) {
                activity.showToast(R.string.zero_browser_open_third_app_open_failed)
                return
            }
            // The named app is not installed: its app store page is opened instead
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                activity.showToast(R.string.zero_browser_open_app_store_failed)
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val url = error.url
        // A choice kept with don't-ask-again is applied at once; null means none is kept, so the
        // dialog is shown.
        when (SessionSslWarningPreferences.recallBehaviorForDomain(url)) {
            SslWarningPreferences.Behavior.PROCEED -> handler.proceed()
            SslWarningPreferences.Behavior.CANCEL -> handler.cancel()
            null -> {
                // Lists one message line for each error the certificate has, in the map's order:
                // an untrusted, expired certificate gives two lines, untrusted first.
                val message = SSL_ERROR_MESSAGES.filterKeys { error.hasError(it) }.values
                    .joinToString("\n") { activity.getString(it) }
                // "Don't ask again" keeps the choice for the host until the app restarts
                DialogManager.showSslErrorDialog(activity, message, { dontAskAgain ->
                    if (dontAskAgain) {
                        SessionSslWarningPreferences.rememberBehaviorForDomain(url, SslWarningPreferences.Behavior.PROCEED)
                    }
                    // Both dialog branches end by answering the handler, so the load is never left
                    // hanging.
                    handler.proceed()
                }, { dontAskAgain ->
                    if (dontAskAgain) {
                        SessionSslWarningPreferences.rememberBehaviorForDomain(url, SslWarningPreferences.Behavior.CANCEL)
                    }
                    handler.cancel()
                })
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // The dialog shows only the realm, and the host is not shown. Cancel stops the load that
        // asked for the login.
        DialogManager.showAuthRequestDialog(activity, realm, { username, password ->
            handler.proceed(username, password)
        }, {
            handler.cancel()
        })
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Each choice sends exactly one of the two messages, which lets the WebView either post
        // the form again or drop it.
        DialogManager.showPositiveNegativeDialogByRes(
            activity,
            R.string.title_form_resubmission,
            R.string.message_form_resubmission,
            DialogItem(R.string.action_yes) { resend.sendToTarget() },
            DialogItem(R.string.action_no) { dontResend.sendToTarget() }
        )
    }

    companion object {
        /**
         * Schemes the WebView opens itself; a link with any other scheme belongs to another app.
         */
        private val WEB_SCHEMES = setOf("http", "https", "file", "about", "data", "javascript", "blob", "content")

        /**
         * A linked map keeps insertion order, which sets the order of the lines in the SSL dialog.
         */
        private val SSL_ERROR_MESSAGES = linkedMapOf(
            SslError.SSL_UNTRUSTED to R.string.message_certificate_untrusted,
            SslError.SSL_IDMISMATCH to R.string.message_certificate_domain_mismatch,
            SslError.SSL_EXPIRED to R.string.message_certificate_expired,
            SslError.SSL_NOTYETVALID to R.string.message_certificate_not_yet_valid,
            SslError.SSL_DATE_INVALID to R.string.message_certificate_date_invalid,
            SslError.SSL_INVALID to R.string.message_certificate_invalid
        )
    }
}
