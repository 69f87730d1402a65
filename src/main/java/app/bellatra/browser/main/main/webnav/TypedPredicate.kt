/*
 * Wraps a stored target as a java.util.function.Predicate. The integer kind decides how test casts
 * the target and the tested value, and which call gives the result.
 */
package app.bellatra.browser.main.main.webnav

import cn.hutool.core.annotation.AbstractLinkAnnotationPostProcessor
import cn.hutool.core.annotation.Link
import cn.hutool.core.annotation.RelationType
import cn.hutool.core.io.FileMagicNumber
import cn.hutool.core.map.LinkedForestMap
import java.util.function.Predicate

/**
 * 按 kind 分派到不同判断逻辑的过滤条件
 */
class TypedPredicate(private val target: Any?, private val kind: Int) : Predicate<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean {
        // Any kind other than 0, 1 or 2 takes the last branch, which passes the target without a
        // cast.
        return when (kind) {
            // Kind 0 treats the target as a Kotlin function and returns its answer for t. A target
            // of any other type fails here with ClassCastException.
            0 -> (target as (Any?) -> Boolean).invoke(t)
            1 -> AbstractLinkAnnotationPostProcessor.c(target as Array<RelationType>, t as Link)
            2 -> FileMagicNumber.a(target as ByteArray, t as FileMagicNumber)
            else -> LinkedForestMap.TreeEntryNode.a(target, t as LinkedForestMap.TreeEntryNode<*, *>)
        }
    }
}
