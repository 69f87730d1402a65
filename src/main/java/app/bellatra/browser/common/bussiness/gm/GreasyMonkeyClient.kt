/*
 * The client keeps only a weak reference to its web view, and every entry point stops early once
 * the view is gone. injectScripts builds its sources from the shared GreasyMonkey state, which
 * holds the script list, the bridge source and its anchor. onConsoleMessage parses a page message,
 * checks it with GreasyMonkeyUtils and then updates script storage, shows a notification, makes an
 * HTTP request or installs a script. Replies go back to the page through post, which unlocks the
 * bridge with GreasyMonkey's symbolSuffix and randomSeed.
 */
package app.bellatra.browser.common.bussiness.gm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.network.OkHttpClientProvider
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.xm.R
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import splitties.init.appCtx
import java.lang.ref.WeakReference

/**
 * The app's side of the user scripts of one web view: injects the scripts that match a page when
 * it starts loading, and answers their GM calls, which come in as console messages.
 */
class GreasyMonkeyClient(private val webViewRef: WeakReference<WebView>) {

    /**
     * Receivers that showNotification registers on the application context; release unregisters
     * them.
     */
    private val notificationReceivers = ArrayList<ScriptNotification>()

    fun injectScripts(url: String) {
        val webView = webViewRef.get() ?: return
        val scripts = try {
            buildScripts(url)
        } catch (e: UninitializedPropertyAccessException) {
            // GreasyMonkey.init() has not read its assets yet
            return
        }
        // One evaluation each, so a script that fails does not stop the others
        scripts.forEach {
            webView.evaluateJavascript(it, null)
        }
    }

    /**
     * The list holds the bare bridge first, then the encoding scripts, then the editor on
     * installable pages, then one wrapped body for each matching user script.
     */
    private fun buildScripts(url: String): List<String> {
        // The bridge alone comes first: the encoding fix counts on it being there
        val scripts = arrayListOf(wrapScript(""))
        GreasyMonkeyUtils.addEncodingScripts(url, scripts)
        if (GreasyMonkeyUtils.isInstallableUrl(url)) {
            scripts.add(wrapScript(GreasyMonkey.editorScript))
        }
        GreasyMonkey.scriptList.filter {
            GreasyMonkeyUtils.matchesScript(it, url)
        }.forEach {
            scripts.add(wrapScript(scriptBody(it)))
        }
        // Size 1 means nothing beyond the bridge was added. For example, a page that matches no
        // script, is not installable and needs no encoding fix gets no injection at all.
        return if (scripts.size > 1) scripts else emptyList()
    }

    /**
     * scriptsSource with [body] put in at its anchor, where the unlocked bridge is GM_bridge.
     */
    private fun wrapScript(body: String): String {
        val lines = GreasyMonkey.scriptsSource.split("\n")
        val offset = GreasyMonkey.anchorOffset
        return (lines.take(offset) + body + lines.drop(offset)).joinToString("\n")
    }

    private fun scriptBody(script: GreasyMonkeyScript): String {
        // Serialised below with JSONObject.toString, so the page receives it as an object literal
        // assigned to GM_script.
        val info = JSONObject()
            .put("id", script.id)
            .put("name", script.name)
            .put("namespace", script.nameSpace)
            .put("description", script.description)
            .put("version", script.version)
            .put("runAt", script.runAt)
            .put("matches", JSONArray(script.matches))
            .put("includes", JSONArray(script.includes))
            .put("excludes", JSONArray(script.excludes))
            .put("grants", JSONArray(script.grants))
            .put("meta", script.meta)
            .put("resources", JSONObject().apply {
                script.resources.forEach { put(it.name, it.content) }
            })
            .put("storage", script.storage)
        // GM_info is always there; the other GM functions only when granted
        val api = (script.grants + "GM_info").distinct().mapNotNull {
            GreasyMonkey.greasyMonkeyScript[it]
        }
        // For example, with grants [GM_setValue, GM_info], distinct leaves those two names, and
        // only names that have an entry in greasyMonkeyScript add a snippet. Inside the
        // GM_bridge.run callback, the required libraries come before the script code, so they are
        // defined when the code runs.
        return (listOf("const GM_script = $info;") + api +
                "GM_bridge.run(GM_script.runAt, () => {" +
                script.requires.map { it.content } +
                script.code +
                "});").joinToString("\n")
    }

    /**
     * Answers a message of the injected scripts; true when it was one (it is then not logged).
     */
    fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // A message without text is left to normal logging.
        val text = consoleMessage.message() ?: return false
        // This prefix test runs before any JSON parsing, so ordinary console output is never
        // parsed.
        if (!text.startsWith("{\"ChromeXt\":")) {
            return false
        }
        // Malformed JSON, or JSON without a ChromeXt object, is treated as ordinary output.
        val message = runCatching {
            JSONObject(text).getJSONObject("ChromeXt")
        }.getOrNull() ?: return false
        val webView = webViewRef.get() ?: return true
        val type = message.optString("type")
        // A message that fails the check still returns true, so it is neither answered nor logged.
        if (!GreasyMonkeyUtils.isScriptAllowed(type, message.optDouble("key"), webView.url)) {
            return true
        }
        val data = message.optJSONObject("data") ?: JSONObject()
        // An unknown id leaves script null, so the storage cases do nothing, while notification,
        // request and install still run.
        val script = GreasyMonkey.scriptList.firstOrNull { it.id == message.optString("id") }
        when (type) {
            "GM_setValue" -> script?.also {
                if (it.storageStr.isEmpty()) {
                    it.storageStr = "{}"
                }
                it.putStorage(data.optString("key"), data.opt("value"))
                // The in-memory change takes effect at once; the save runs on the IO dispatcher,
                // which is Coroutine's default.
                Coroutine.async { GreasyMonkey.saveScript(it) }
            }
            "GM_deleteValue" -> script?.also {
                it.removeStorageKey(data.optString("key"))
                Coroutine.async { GreasyMonkey.saveScript(it) }
            }
            "GM_notification" -> showNotification(webView, data)
            "GM_xmlhttpRequest" -> request(data)
            "installScript" -> webView.url?.let { GreasyMonkey.install(it) }
        }
        return true
    }

    /**
     * Tapping the notification broadcasts "ChromeXt" with its uuid; its ScriptNotification then
     * tells the page.
     */
    private fun showNotification(webView: WebView, data: JSONObject) {
        // optInt gives 0 when uuid is missing. The uuid serves as both the PendingIntent request
        // code and the notification id, so a repeated uuid replaces the earlier notification and,
        // through FLAG_UPDATE_CURRENT, its intent extras.
        val uuid = data.optInt("uuid")
        val receiver = ScriptNotification(webView, data)
        val filter = IntentFilter("ChromeXt")
        // The flag argument exists from API 33 on and keeps other apps' broadcasts out. Older
        // versions register without it, and the intent below names this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appCtx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appCtx.registerReceiver(receiver, filter)
        }
        // Every call adds one more receiver on the same action, so each tap is delivered to all
        // receivers still registered.
        notificationReceivers.add(receiver)
        val intent = Intent("ChromeXt")
            .setPackage(appCtx.packageName)
            .putExtra("GM_notification", uuid)
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        val pendingIntent = PendingIntent.getBroadcast(
            appCtx, uuid, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(appCtx, GreasyMonkey.EVENT_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.zero_browser_search_engine_user_script)
            .setContentTitle(data.optString("title"))
            .setContentText(data.optString("text"))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(appCtx).notify(uuid, notification)
    }

    private fun request(data: JSONObject) {
        // Read before the coroutine starts, so both the success reply and the error reply carry
        // the request's id.
        val id = data.optString("id")
        Coroutine.async {
            // Defaults to GET and is uppercased, so "post" is sent as POST.
            val method = data.optString("method", "GET").uppercase()
            // OkHttp rejects a body on GET and HEAD and requires one on POST, so a null or missing
            // data field becomes an empty body instead of none.
            val body = if (method == "GET" || method == "HEAD") null else {
                (if (data.isNull("data")) "" else data.optString("data")).toRequestBody()
            }
            val headers = data.optJSONObject("headers") ?: JSONObject()
            // A missing url makes getString throw and an invalid one makes the builder throw; both
            // reach onError. Repeated header names replace earlier values.
            val request = Request.Builder().url(data.getString("url")).apply {
                headers.keys().forEach { header(it, headers.getString(it)) }
            }.method(method, body).build()
            // Runs on the IO dispatcher. use closes the response after its body has been read into
            // a string. Response headers are joined with CRLF, e.g. "Content-Type:
            // text/html\r\nServer: x".
            OkHttpClientProvider.okHttpClient.newCall(request).execute().use { response ->
                JSONObject()
                    .put("status", response.code)
                    .put("statusText", response.message)
                    .put("finalUrl", response.request.url.toString())
                    .put("responseHeaders", response.headers.joinToString("\r\n") {
                        "${it.first}: ${it.second}"
                    })
                    .put("responseText", response.body?.string() ?: "")
            }
        }.onSuccess {
            // Coroutine runs callbacks on the main thread, where evaluateJavascript must be
            // called.
            post("xmlhttpRequest", it.put("id", id))
        }.onError {
            // The error text is empty when the exception carries no message.
            post("xmlhttpRequest", JSONObject().put("id", id).put("error", it.message ?: ""))
        }
    }

    private fun post(event: String, data: JSONObject) {
        // data is inserted as its JSON text, which forms an object literal in the script. The
        // reply is dropped if the web view is gone.
        webViewRef.get()?.evaluateJavascript(
            "Symbol.${GreasyMonkey.symbolSuffix}.unlock(${GreasyMonkey.randomSeed}).post('$event', $data);",
            null
        )
    }

    /**
     * Called when the page is stopped: pending notifications no longer reach it. The web view
     * stays, as the page keeps this client when it starts again.
     */
    fun release() {
        notificationReceivers.forEach {
            // a receiver that was tapped has unregistered itself
            runCatching { appCtx.unregisterReceiver(it) }
        }
        // Cleared so that later notifications start a fresh list.
        notificationReceivers.clear()
    }
}
