package app.bellatra.browser.main.common.database.entities.gm

/**
 * One @require file of a script: where it came from and the text read from it. Not stored in the
 * table; only the path list is (requiresStrList).
 */
data class ScriptRequire(
    val scriptId: String,
    val path: String,
    val content: String,
)
