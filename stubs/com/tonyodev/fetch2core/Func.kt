// Stand-in for Fetch2's result callbacks (com.tonyodev.fetch2core.Func / Func2), which no registry
// serves: Fetch hands an enqueue or look-up result to one of these.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

/** Like [Func], for results that may be missing (null). */
fun interface Func2<R> {
    fun call(result: R?)
}
