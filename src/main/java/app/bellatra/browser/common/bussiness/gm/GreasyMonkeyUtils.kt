/*
 * Parses userscript sources and decides which stored scripts apply to a page URL. parseScript
 * splits content into the metadata header and the code, reads each // @key value line into fields,
 * fetches every @require and @resource body, writes them to files and builds a GreasyMonkeyScript.
 * hasMatchingScript runs matchesScript over GreasyMonkey.scriptList, and matchesScript tests a URL
 * through matchesPattern, with excludes taking precedence. isScriptAllowed and isInstallableUrl
 * check a request against GreasyMonkey.randomSeed, URL suffixes, type lists and rejectedUrls,
 * which is public mutable state.
 */
package app.bellatra.browser.common.bussiness.gm

import android.net.Uri
import android.util.Base64
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.database.entities.gm.ScriptRequire
import app.bellatra.browser.main.common.database.entities.gm.ScriptResource
import cn.hutool.core.util.CharsetUtil
import java.nio.charset.Charset
import java.util.regex.Pattern
import splitties.init.appCtx

/**
 * Greasemonkey 整体建议
 *
 * 1. 如果是 exclude 匹配成功 一律不执行
 * 2. match 失败的，不能执行脚本
 * 3. github 上的 .user.js 不作为脚本安装
 *
 */
object GreasyMonkeyUtils {

    /**
     * Captures everything up to and including the closing ==/UserScript== line and the whitespace
     * after it as metablock, and the rest as code; used with matchEntire, so content lacking
     * either header line yields no match.
     */
    private val metaBlockRegex =
        """(?<metablock>[\S\s]*?// ==UserScript==\r?\n[\S\s]*?\r?\n// ==/UserScript==\s+)(?<code>[\S\s]*)""".toRegex()

    private val metaLineRegex = """^//\s+@(?<key>[\w-]+)\s+(?<value>.+)""".toRegex()

    private var trustedHosts = listOf("github.com")

    /**
     * URLs listed here are never reported as installable; this object only reads the list and
     * never adds to or clears it.
     */
    val rejectedUrls = ArrayList<String>()

    /**
     * 按类别列出的请求类型，供 isScriptAllowed 判断
     */
    private val scriptTypeFilters = mapOf(
        "userscript" to listOf("block", "installScript"),
        "front-end" to listOf("inspect_pages", "userscript", "extension"),
        "devtools" to listOf("websocket")
    )

    /**
     * Returns false for a null or empty URL, a seed other than GreasyMonkey.randomSeed, or a .txt
     * URL; an installable URL also needs a type from the userscript list; otherwise the result is
     * true only when the type is not in the front-end list. E.g. type block on an installable URL
     * gives true, while type userscript gives false on any URL.
     */
    fun isScriptAllowed(type: String?, randomSeed: Double, url: String?): Boolean =
        if (url.isNullOrEmpty()) {
            false
        } else if (randomSeed != GreasyMonkey.randomSeed) {
            false
        } else if (url.endsWith(".txt")) {
            false
        } else if (isInstallableUrl(url) && !scriptTypeFilters["userscript"]!!.contains(type)) {
            false
        } else !scriptTypeFilters["front-end"]!!.contains(type)

    /**
     * Appends GreasyMonkey.encodingScript for .js and .txt URLs, then appends fixEncoding(); for a
     * .txt URL only when the list by then holds more than one entry: an empty list with a.txt ends
     * with one entry, a list of one ends with three.
     */
    fun addEncodingScripts(url: String, scripts: ArrayList<String>) {
        if (url.endsWith(".js") || url.endsWith(".txt")) {
            scripts.add(GreasyMonkey.encodingScript)
        }
        if (scripts.size > 1 && url.endsWith(".txt")) {
            scripts.add("fixEncoding();")
        }
    }

    /**
     * 是否有匹配的脚本
     */
    fun hasMatchingScript(url: String): Boolean {
        // True when at least one script passes matchesScript, which also needs the script enabled
        // and at least one match or include pattern; an empty script list gives false.
        return GreasyMonkey.scriptList.filter {
            matchesScript(it, url)
        }.isNotEmpty()
    }

    /**
     * 是否为可安装的 .user.js 脚本地址
     */
    fun isInstallableUrl(url: String) = when {
        !url.endsWith(".user.js") -> false
        rejectedUrls.contains(url) -> false
        else -> trustedHosts.none { host -> url.startsWith("https://$host") }
    }

    /**
     * 脚本是否匹配（停用的脚本不匹配）
     */
    fun matchesScript(script: GreasyMonkeyScript, url: String) =
        script.isEnable &&
        // 如果其中一个包含在里面，则失败
        !script.excludes.any { matchesPattern(it, url, true) } &&
                // 如果其中一个 match 或 include 能匹配上则成功
                (script.matches + script.includes).any { matchesPattern(it, url, false) }

    /**
     * Handles four pattern forms: a lone *, a /regex/ literal, a plain string without *, and a
     * wildcard glob turned into a regex; the exclude flag changes how plain strings and
     * scheme-less globs are treated.
     */
    private fun matchesPattern(pattern: String, url: String, exclude: Boolean): Boolean {

        lateinit var rule: String

        // Slash-delimited patterns are used as raw regular expressions and searched anywhere in
        // the URL.
        val isSlash = pattern.startsWith("/") && pattern.endsWith("/")

        rule = when {
            // "*" alone (a common @include) fits every URL
            pattern == "*" -> return true
            // Strips the delimiters and unescapes \/, so /^https?:\/\/a\.b\// becomes
            // ^https?://a\.b/.
            isSlash -> pattern
                .removeSurrounding("/", "/")
                .replace("\\/", "/")
                .replace("\\://", "://")
            // Without a wildcard an exclude must equal the URL exactly, while a match or include
            // only needs to occur as a substring.
            !pattern.contains("*") -> return if (exclude) pattern == url else url.contains(pattern)
            // A wildcard match or include without :// never matches, whereas such an exclude falls
            // through to the glob conversion.
            !pattern.contains("://") && !exclude -> return false
            else -> pattern
                .replace("?", "\\?")
                .replace(".", "\\.")
                .replace("*", "[^:]*")
                // wildcard subdomains
                .replace("[^:]*\\.", "([^:]*\\.)?")
        }

        // Safely match the rule to the URL.
        return try {
            // Regex literals may match part of the URL; converted globs must match the whole URL.
            if (isSlash) {
                rule.toRegex().containsMatchIn(url)
            } else {
                rule.toRegex().matches(url)
            }
        } catch (t: Throwable) {
            // An invalid regular expression counts as no match instead of propagating.
            false
        }
    }

    fun parseScript(url: String, content: String): GreasyMonkeyScript? {
        val blockMatch = metaBlockRegex.matchEntire(content) ?: return null

        val (metablock, code) = blockMatch.destructured

        var updateURL = ""
        var description = ""
        val excludes = mutableListOf<String>()
        var downloadURL = ""
        var runAt = ""
        val resourceURLs = mutableListOf<String>()
        var iconURL = ""
        var version = ""
        var installURL = ""
        val requireURLs = mutableListOf<String>()
        var name = ""
        val includes = mutableListOf<String>()
        val matches = mutableListOf<String>()
        var namespace = ""
        val grants = mutableListOf<String>()

        // Lines that are not metadata entries are ignored, unknown keys are dropped, single-valued
        // keys keep their last occurrence and list keys collect every occurrence.
        metablock.lines().forEach {
            val lineMatch = metaLineRegex.matchEntire(it)
            if (lineMatch != null) {
                val (key, value) = lineMatch.destructured

                // Colons are stripped from the name, so the name part of the fallback id below
                // holds none.
                when (key) {
                    "name" -> name = value.replace(":", "")
                    "description" -> description = value
                    "version" -> version = value
                    "namespace" -> namespace = value
                    "match" -> matches.add(value)
                    "include" -> includes.add(value)
                    "exclude" -> excludes.add(value)
                    "updateURL" -> updateURL = value
                    "downloadURL" -> downloadURL = value
                    "run-at" -> runAt = value
                    "resource" -> resourceURLs.add(value)
                    "icon" -> iconURL = value
                    "installURL" -> installURL = value
                    "grant" -> grants.add(value)
                    "require" -> requireURLs.add(value)
                    else -> null
                }
            }
        }

        // Granting GM_download, GM.xmlHttpRequest or GM_getResourceText also adds
        // GM_xmlhttpRequest, once, when it is not already listed.
        if (!grants.contains("GM_xmlhttpRequest") && (grants.contains("GM_download") || grants.contains(
                "GM.xmlHttpRequest"
            ) || grants.contains("GM_getResourceText"))
        ) {
            grants.add("GM_xmlhttpRequest")
        }

        // The id comes from a /scripts/<digits>/ or /scripts/<digits>- path segment, e.g.
        // .../scripts/123-foo.user.js gives 123; otherwise it is namespace:name.
        val id =
            Regex("""/scripts/(\d+)[/-]""").find(url)?.groups?.get(1)?.value ?: ("$namespace:$name")

        val requires = mutableListOf<ScriptRequire>()
        requireURLs.forEach { uri ->
            val value = when {
                // Data URIs are decoded inline: the text before the first comma is the header, the
                // remaining parts are rejoined with commas and percent-decoded, then
                // base64-decoded as UTF-8 when the header ends with base64.
                uri.startsWith("data:") -> {
                    val requireArray = uri.split(",").toMutableList()
                    val encoding = requireArray.removeAt(0)
                    val content = Uri.decode(requireArray.joinToString(","))
                    when {
                        encoding.endsWith("base64") -> String(Base64.decode(content, Base64.DEFAULT), Charsets.UTF_8)
                        else -> content
                    }
                }
                else -> {
                    // Other require URLs are downloaded and decoded as UTF-8.
                    val bytes = DownloadHelper.download(uri)
                    String(bytes, charset = CharsetUtil.charset(CharsetUtil.UTF_8))
                }
            }
            // Empty bodies are skipped and get neither a ScriptRequire nor a file.
            if (value.isNotEmpty()) {
                requires.add(ScriptRequire(id, uri, value))

                val fileName = FileUtils.buildLibFileName(id, uri)

                FileUtils.writeGmFile(
                    appCtx,
                    value,
                    fileName
                )
                // Reads the file back and only logs whether its content equals what was written.
                FileUtils.readGmFile(appCtx, fileName).apply {
                    if (value == this) {
                        LogUtils.d("zero_browser_gm", "require is same")
                    }else{
                        LogUtils.d("zero_browser_gm", "require not same")
                    }
                }
            }
        }

        val resources = mutableListOf<ScriptResource>();
        resourceURLs.forEach {
            val resourceMatcher = Pattern.compile("(\\S+)\\s+(.*)").matcher(it);
            if (resourceMatcher.matches()) {
                val key = resourceMatcher.group(1)
                val uri = resourceMatcher.group(2)
                val bytes = DownloadHelper.download(uri)
                val stringresult = String(bytes, charset = Charset.forName("UTF-8"))
                if (stringresult.isNotEmpty()) {
                    resources.add(ScriptResource(id, uri, stringresult, key))

                    FileUtils.writeGmFile(
                        appCtx,
                        stringresult,
                        FileUtils.buildLibFileName(id, uri)
                    )
                }
            }
        }

        // Download and update URLs fall back to the source URL when the header omits them; the
        // parsed requires and resources are attached after construction.
        return GreasyMonkeyScript(
            id,
            name,
            namespace,
            description,
            if (downloadURL.isEmpty()) url else downloadURL,
            if (updateURL.isEmpty()) url else updateURL,
            installURL,
            iconURL,
            runAt,
            version,
            matches,
            grants,
            includes,
            excludes,
            code = code,
            meta = metablock,
            requiresStrList = requireURLs,
            resourcesStrList = resourceURLs
        ).apply {
            this.requires = requires
            this.resources = resources
        }
    }
}
