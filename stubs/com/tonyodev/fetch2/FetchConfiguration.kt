// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration, which no registry serves: what a
// Fetch instance is built from (here only the context it keeps its records in).
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(internal val context: Context) {

    class Builder(context: Context) {
        private val context = context.applicationContext ?: context

        fun build(): FetchConfiguration = FetchConfiguration(context)
    }
}
