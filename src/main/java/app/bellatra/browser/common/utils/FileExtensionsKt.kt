/*
 * Builds a File beneath this one from non-empty segments, creating nothing.
 */
package app.bellatra.browser.common.utils

import java.io.File

fun File.resolveSubFile(vararg subDirFiles: String) =
    File(FileUtils.joinPath(this, *subDirFiles))
