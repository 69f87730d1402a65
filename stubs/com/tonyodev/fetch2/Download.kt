// Stand-in for Fetch2's com.tonyodev.fetch2.Download, which no registry serves: one download's
// live state, as Fetch updates it.
package com.tonyodev.fetch2

class Download internal constructor(val id: Int, val url: String, val file: String) {

    @Volatile
    var status: Status = Status.QUEUED
        internal set

    /** Bytes written to [file] so far. */
    @Volatile
    var downloaded: Long = 0
        internal set

    /** Size of the whole file in bytes, -1 while unknown. */
    @Volatile
    var total: Long = -1
        internal set
}
