/*
 * Holds the step number, saved values and last result of BookChapterList.analyzeChapterList2
 * across suspensions, and calls that method again when resumed.
 */
package app.bellatra.browser.novel.model.webBook

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes BookChapterList.analyzeChapterList2, keeping its locals between suspension points
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class AnalyzeChapterList2Continuation(
    private val outer: BookChapterList,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var spilledInt: Int = 0
    var spilled0: Any? = null
    var spilled1: Any? = null
    var spilled2: Any? = null
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the step number in the low bits while marking this call as a
        // resumption.
        this.label = this.label or Integer.MIN_VALUE
        return outer.analyzeChapterList2(null, null, null, null, null, this)
    }
}
