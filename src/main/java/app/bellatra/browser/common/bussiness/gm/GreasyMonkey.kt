/*
 * Loads the GM JavaScript assets into strings at startup and keeps an in-memory list of installed
 * user scripts that mirrors the database. It also installs, saves and deletes those scripts. init
 * starts a coroutine that reads GM.js, editor.css and editor.js, encoding.js and scripts.js, then
 * loads the stored scripts with their require and resource file contents, and on API 26+ registers
 * the notification channels. install and saveScript both drop any listed script with the same id
 * before adding the new one. The lateinit fields stay unset until init's coroutine fills them, so
 * reading them earlier throws.
 */
package app.bellatra.browser.common.bussiness.gm

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.network.OkHttpClientProvider
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.database.entities.gm.ScriptRequire
import app.bellatra.browser.main.common.database.entities.gm.ScriptResource
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.novel.help.http.newCallStrResponse
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONArray
import splitties.init.appCtx
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import kotlin.random.Random

object GreasyMonkey {

    private const val NOTIFICATION_GROUP_ID = "greasy_monkey_group"
    private const val STATUS_NOTIFICATION_CHANNEL_ID = "greasy_monkey_status"
    const val EVENT_NOTIFICATION_CHANNEL_ID = "greasy_monkey_event"

    /**
     * A copy-on-write list, so code can iterate over it while the coroutines in init and install
     * add or remove entries without getting a ConcurrentModificationException.
     */
    var scriptList = CopyOnWriteArrayList<GreasyMonkeyScript>()
    val valueStore = LinkedHashMap<String, Any?>()

    /**
     * Drawn once per process and written into scriptsSource in place of the unlock-key
     * placeholder.
     */
    val randomSeed = Random.nextDouble()
    // 25 random ASCII letters used to rename the injected Symbol
    val symbolSuffix: String = (('a'..'z') + ('A'..'Z')).let {
        (0 until 25).map { _ -> it.random() }.joinToString("")
    }
    /**
     * Maps each chunk's declared name to that chunk of GM.js code, as built in init.
     */
    lateinit var greasyMonkeyScript: Map<String, String>
    lateinit var editorScript: String
    lateinit var encodingScript: String
    lateinit var scriptsSource: String
    // Line index two past the "// Kotlin anchor" line in scriptsSource
    var anchorOffset: Int = 0
        private set


    private fun loadScripts() {
        val raw = appCtx.assets.open(
            "gm${File.separator}scripts.js"
        ).bufferedReader().use { buf -> buf.readText() }
        val secondRand = Random.nextDouble()
        // Only the text before the first separator becomes scriptsSource; the rest is ignored.
        val parts = raw.split("// Kotlin separator\n\n")
        scriptsSource = parts[0].replace("Symbol.ChromeXt", "Symbol.${symbolSuffix}")
            .replace("ChromeXtUnlockKeyForInit", randomSeed.toString())
            // empty lines are dropped at random
            .split("\n").filter {
                // Non-empty lines are always kept, but a blank line survives only if a fresh draw
                // beats secondRand. For example, with secondRand 0.7 roughly 30% of blank lines
                // remain.
                it.length > 0 || Random.nextDouble() > secondRand
            }.let { lines ->
                anchorOffset = lines.indexOfFirst {
                    it.contains("// Kotlin anchor")
                } + 2
                lines.joinToString("\n")
            }
    }

    fun init() {
        Coroutine.launch {
            appCtx.assets.open(
                "gm${File.separator}GM.js"
            ).bufferedReader().use { buf -> buf.readText() }
                .split("// Kotlin separator\n\n").map { code ->
                    val first = code.lines()[0]
                    // Takes the identifier from the chunk's first line. "function foo(a) {" is cut
                    // at "(" to give "function foo", then its last word "foo"; "const bar = 1" is
                    // cut at " =" to give "bar".
                    val name = (if (first.startsWith("function")) "(" else " =").let {
                        first.split(it)[0].split(" ").last()
                    }
                    Pair(name, code)
                }.associate { it }.apply {
                    greasyMonkeyScript = this
                }

            appCtx.assets.open(
                "gm${File.separator}editor.css"
            ).bufferedReader().use { buf -> buf.readText() }
                .split("\n\n").let {
                    JSONArray(it)
                }.apply {
                    // The JSON array literal is indexed with [0] in JavaScript, so _editor_style
                    // holds only the first blank-line-separated CSS block.
                    editorScript = "const _editor_style = ${this}[0];\n" + appCtx.assets.open(
                        "gm${File.separator}editor.js"
                    ).bufferedReader().use { buf -> buf.readText() }
                }

            appCtx.assets.open(
                "gm${File.separator}encoding.js"
            ).bufferedReader().use { buf -> buf.readText() }.apply {
                encodingScript = this
            }

            // Runs after the other assets on the same coroutine.
            loadScripts()

            // The database load is a separate coroutine, so scriptList may still be empty after
            // the assets are ready. It is filled only if the whole load succeeds.
            Coroutine.launch {
                // Rebuilds each script's requires from the stored path list, reading each cached
                // library file; a missing file yields empty content.
                getZeroBrowserDB().greasyMonkeyScriptDao.getAll().map {
                    it.requires.addAll(
                        it.requiresStrList.map { path ->
                            ScriptRequire(
                                scriptId = it.id,
                                path = path,
                                content = FileUtils.readGmFile(
                                    appCtx,
                                    FileUtils.buildLibFileName(it.id, path)
                                ) ?: "",
                            )
                        }
                    )
                    it.resources.addAll(
                        it.resourcesStrList.mapNotNull {
                            Pattern.compile("(\\S+)\\s+(.*)").matcher(it).let {
                                if (!it.matches()) {
                                    return@mapNotNull null
                                }
                                Pair(it.group(1)!!, it.group(2)!!)
                            }
                        }.map { resource ->
                            ScriptResource(
                                scriptId = it.id,
                                path = resource.second,
                                content = FileUtils.readGmFile(
                                    appCtx,
                                    FileUtils.buildLibFileName(it.id, resource.second)
                                ) ?: "",
                                name = resource.first
                            )
                        }
                    )
                    it
                }
            }.onSuccess {
                scriptList.addAll(it)
            }

            // Notification channels and groups exist only from API 26, so older versions skip this
            // block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val group =
                    NotificationChannelGroup(NOTIFICATION_GROUP_ID, "Greasy Monkey")
                val notificationManager =
                    appCtx.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                notificationManager.createNotificationChannelGroup(group)
                val statusChannel = NotificationChannel(
                    STATUS_NOTIFICATION_CHANNEL_ID,
                    appCtx.getString(R.string.script_manager_notification_channel_name_status),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    // Both channels are silent and without vibration; they differ only in
                    // importance, low for status and default for events.
                    setSound(null, null)
                    enableVibration(false)
                }
                val eventChannel = NotificationChannel(
                    EVENT_NOTIFICATION_CHANNEL_ID,
                    appCtx.getString(R.string.script_manager_notification_channel_name_event),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    setSound(null, null)
                    enableVibration(false)
                }
                notificationManager.createNotificationChannel(statusChannel)
                notificationManager.createNotificationChannel(eventChannel)
            }
        }
    }

    fun install(url: String) {
        showToast(appCtx, R.string.zero_browser_script_manager_install_script_doing)
        // installScript returning null is turned into a thrown error, so a failed parse reaches
        // onError and shows the failure toast.
        Coroutine.launch {
            installScript(url, "") ?: throw Throwable(
                "NULL"
            )
        }.onSuccess {
            showToast(appCtx, R.string.zero_browser_script_manager_install_script_success)
            // Tells observers of this event to reload the script list.
            LiveEventBus.get<Boolean>("update_greasy_monkey_script_list").post(true)
        }.onError {
            showToast(appCtx, R.string.zero_browser_script_manager_install_script_failed)
        }
    }

    /**
     * Removes the database row, then the in-memory entry, then the cached files. Require files are
     * found from requiresStrList and resource files from the parsed resources' paths.
     */
    fun delete(script: GreasyMonkeyScript) {
        getZeroBrowserDB().greasyMonkeyScriptDao.delete(script)
        scriptList.remove(script)
        (script.requiresStrList + script.resources.map { it.path }).map {
            FileUtils.buildLibFileName(script.id, it)
        }.forEach {
            FileUtils.deleteGmFile(appCtx, it)
        }
    }

    fun deleteScripts(scripts: List<GreasyMonkeyScript>) {
        getZeroBrowserDB().greasyMonkeyScriptDao.delete(
            *scripts.toTypedArray()
        )
        // removeAll drops entries that are equal to any of the given scripts.
        scriptList.removeAll(scripts)
        scripts.forEach { script ->
            (script.requiresStrList + script.resources.map { it.path }).map {
                FileUtils.buildLibFileName(script.id, it)
            }.forEach {
                FileUtils.deleteGmFile(appCtx, it)
            }
        }
    }

    fun saveScript(
        script: GreasyMonkeyScript
    ) {
        // Replaces by id rather than by equality, so an edited copy takes the place of the listed
        // one.
        scriptList.firstOrNull {
            script.id == it.id
        }?.also {
            scriptList.remove(it)
        }
        scriptList.add(script)
        getZeroBrowserDB().greasyMonkeyScriptDao.insert(
            script
        )
    }

    private suspend fun installScript(
        url: String,
        code: String
    ): GreasyMonkeyScript? {
        // install passes empty code, so the script is downloaded whenever url is non-empty. A null
        // response body becomes an empty string before parsing.
        val content = if (code.isEmpty() && url.isNotEmpty()) {
            OkHttpClientProvider.okHttpClient.newCallStrResponse {
                url(url)
            }.body ?: ""
        } else code
        // When parseScript returns null, nothing is written to the database or the list.
        return GreasyMonkeyUtils.parseScript(
            url,
            content
        )?.also { script ->
            getZeroBrowserDB().greasyMonkeyScriptDao.insert(
                script
            )
            // Same replace-by-id step as saveScript, done after the database insert.
            scriptList.firstOrNull {
                it.id == script.id
            }?.also {
                scriptList.remove(it)
            }
            scriptList.add(script)
        }
    }

}
