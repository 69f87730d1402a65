package app.bellatra.browser.main.common.database.entities.gm

/**
 * One @resource of a script under its name, with the text read from it. Not stored in the table;
 * only the "name path" lines are (resourcesStrList).
 */
data class ScriptResource(
    val scriptId: String,
    val path: String,
    val content: String,
    val name: String,
)
