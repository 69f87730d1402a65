/*
 * When the message queue goes idle, initializes read data from the fragment's view model and
 * arguments, and returning false unregisters it after one run.
 */
package app.bellatra.browser.main.read.fragment

import android.os.MessageQueue
import app.bellatra.browser.novel.ui.book.read.ReadBookViewModel

class ReadBookQueueIdleHandler(val fragment: ReadBookFragment) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        ReadBookViewModel.initData(fragment.viewModel, fragment.arguments)
        return false
    }
}
