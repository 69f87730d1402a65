/*
 * Listens for a ChromeXt broadcast whose GM_notification extra equals the uuid in data, then posts
 * data as a notification through the page's script bridge in the held WebView and unregisters
 * itself, so it acts at most once.
 */
package app.bellatra.browser.common.bussiness.gm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import org.json.JSONObject

class ScriptNotification(private var webView: WebView?, private val data: JSONObject) :
    BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        if (intent.action == "ChromeXt") {
            // A missing extra reads as 0.
            if (intent.getIntExtra("GM_notification", 0) == data.getInt("uuid")) {
                webView?.evaluateJavascript(
                    "Symbol.${GreasyMonkey.symbolSuffix}.unlock(${GreasyMonkey.randomSeed}).post('notification', $data);",
                    null
                )
                ctx.unregisterReceiver(this)
            }
        }
    }
}
