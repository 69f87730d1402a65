// Stand-in for Fetch2's com.tonyodev.fetch2.Error, which no registry serves: why an enqueue or a
// download failed.
package com.tonyodev.fetch2

enum class Error {
    /** The request's url is not an http(s) url that can be fetched. */
    INVALID_URL,
    /** The server answered with a status outside 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    /** The file the request names could not be opened for writing. */
    FILE_NOT_CREATED,
    /** Connecting, reading the body or writing the file failed part way. */
    TRANSFER_FAILED,
    UNKNOWN
}
