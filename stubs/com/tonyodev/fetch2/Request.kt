// Stand-in for Fetch2's com.tonyodev.fetch2.Request, which no registry serves: what to download
// (url) and where to write it (file path).
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {

    /** Derived from url and file, so the same download asked again gets the same id. */
    val id: Int = (url + "\n" + file).hashCode()
}
