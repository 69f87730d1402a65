/*
 * Gathers every chapter list a flow emits into one caller-owned list, in emission order.
 */
package app.bellatra.browser.novel.model.webBook

import kotlinx.coroutines.flow.FlowCollector

internal class ChapterListCollector(private val chapters: ArrayList<Any?>) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        chapters.addAll(value)
    }
}
