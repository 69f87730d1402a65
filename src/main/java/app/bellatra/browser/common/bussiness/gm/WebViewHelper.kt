package app.bellatra.browser.common.bussiness.gm

import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi

object WebViewHelper {

    /**
     * Lets the system autofill service fill the page's forms.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun enableFormAutofill(webView: WebView) {
        // Only on API 26 and later, as the annotation requires, so callers must check the version
        // first.
        webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
