// Stand-in for Fetch2's com.tonyodev.fetch2.Status, which no registry serves: the state of a download.
package com.tonyodev.fetch2

enum class Status {
    NONE,
    ADDED,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED,
    REMOVED,
    DELETED
}
