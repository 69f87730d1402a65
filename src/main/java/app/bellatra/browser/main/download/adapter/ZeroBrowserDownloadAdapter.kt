/*
 * Binds download entries to list rows and keeps each row in step with the Fetch download engine.
 * convert fills the title, letter icon, size and status label, then shows one of three footer
 * views: the pause/resume status view for active or paused downloads, the more-menu view for ended
 * ones, or the checkbox view in edit mode. Active rows register a FetchListener that rewrites the
 * row as events for its id arrive, and switches the row to the finished view on completion or
 * error. The listener is stored on the wrapper so that a later bind or onViewRecycled can remove
 * it. Taps go through small click-listener classes back into the adapter to open, toggle, copy or
 * delete.
 */
package app.bellatra.browser.main.download.adapter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.download.ZeroBrowserDownload
import app.bellatra.browser.common.lib.download.fetch.FetchDownloadManager
import app.bellatra.browser.common.lib.download.model.DownloadWrapper
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.formatSize
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status

import java.io.File

import splitties.init.appCtx

/**
 * The activity is kept only to host dialogs; other strings, toasts and system services come from
 * the application context appCtx.
 */
class ZeroBrowserDownloadAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<DownloadWrapper, BaseViewHolder>(R.layout.zero_browser_download_item) {

    /**
     * While true, convert shows checkboxes instead of the status and menu views, and
     * toggleDownload and openDownloadedFile return at once.
     */
    private var editMode: Boolean = false

    /**
     * Only stores the flag; rows already bound keep their look until convert runs for them again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * Builds a two-entry dialog titled with the download name; the delete entry opens a nested
     * dialog with an empty title, which chooses between removing only the task or the task
     * together with its file.
     */
    fun showMoreMenu(viewHolder: BaseViewHolder, downloadWrapper: DownloadWrapper) {
        DialogManager.showListDialog(
            activity,
            downloadWrapper.downloadInfo.name,
            DialogItem(
                R.string.zero_browser_download_copy_link,
            ) {
                val clipboardManager =
                    appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.copyToClipboard(downloadWrapper.downloadInfo.url)
                activity.showToast(R.string.message_link_copied)
            },
            DialogItem(
                R.string.zero_browser_list_long_pressed_delete,
            ) {
                DialogManager.showListDialog(
                    activity,
                    "",
                    DialogItem(
                        R.string.zero_browser_download_delete_task,
                    ) {
                        // false leaves the file on disk and removes only the task entry.
                        deleteItem(false, downloadWrapper)
                    },
                    DialogItem(
                        R.string.zero_browser_download_delete_task_and_file,
                    ) {
                        // true also deletes the file at downloadRequest.file before the task is
                        // removed.
                        deleteItem(true, downloadWrapper)
                    }
                )
            }
        )
    }

    private fun deleteItem(
        deleteFile: Boolean,
        downloadWrapper: DownloadWrapper
    ) {
        // The file is deleted before ZeroBrowserDownload.remove runs, inside the same launched
        // block.
        Coroutine.launch {
            if (deleteFile) {
                FileUtils.deletePath(downloadWrapper.downloadRequest.file, true)
            }
            ZeroBrowserDownload.remove(downloadWrapper)
        }.onSuccess {
            // This runs after the file and task deletion finish, and removes the wrapper itself, as
            // the list may have changed since the menu was opened.
            data.remove(downloadWrapper)
            // notifyDataSetChanged rebinds every row, so surviving active rows run
            // showDownloadStatusView again and swap their listeners.
            notifyDataSetChanged()
            if (data.isEmpty()) {
            }
        }
    }

    /**
     * Shows the pause/resume control and hooks the row to live engine events. The text views are
     * captured here, so the listener writes into this holder when events arrive, and the id check
     * keeps other downloads' events out.
     */
    private fun showDownloadStatusView(viewHolder: BaseViewHolder, downloadWrapper: DownloadWrapper) {
        viewHolder.getView<View>(R.id.zero_browser_download_option_more_menu_view).hide()
        viewHolder.getView<View>(R.id.zero_browser_download_option_status).show()
        viewHolder.getView<View>(R.id.zero_browser_download_option_edit).hide()
        val downloadStatusTextView: TextView = viewHolder.getView(R.id.download_status_text)
        val downloadSizeTextView: TextView = viewHolder.getView(R.id.download_size)

        val id = downloadWrapper.downloadRequest.id
        updateStatusIcon(viewHolder, downloadWrapper.downloadRequest)

        // A new listener is added for every bind that takes this path; the one stored on the
        // wrapper by an earlier bind is removed first, and onViewRecycled removes the stored one.
        val downloadListener: FetchListener = object : AbstractFetchListener() {
            // The id is copied at bind time, so filtering stays tied to this task even after
            // downloadRequest is replaced with a newer Download.
            private val listenerId = id

            // The wrapper's Download is replaced with the fresh one before showFinishedStatusView,
            // which reads its status to decide whether a row tap opens the file.
            override fun onCompleted(download: Download) {
                if (listenerId != download.id) return
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
                downloadWrapper.downloadRequest = download
                showFinishedStatusView(viewHolder, downloadWrapper)
            }

            // An error ends like completion, and the row switches to the finished view; since the
            // status is FAILED rather than COMPLETED, no open-file click is set.
            override fun onError(
                download: Download,
                error: com.tonyodev.fetch2.Error,
                throwable: Throwable?
            ) {
                if (listenerId != download.id) return
                LogUtils.i("ZeroBrowserDownloadAdapter", throwable.toString())
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
                downloadWrapper.downloadRequest = download
                showFinishedStatusView(viewHolder, downloadWrapper)
            }

            // Progress changes only the texts and icon and leaves the wrapper's Download as it
            // was, so a later rebind shows the sizes stored at the last pause, completion or
            // error.
            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                if (listenerId != download.id) return
                downloadSizeTextView.text =
                    "${formatSize(download.downloaded)}/${formatSize(download.total)}"
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
            }

            override fun onPaused(download: Download) {
                if (listenerId != download.id) return
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
                // The row keeps its status view, as convert gives paused rows, so a tap resumes.
                downloadWrapper.downloadRequest = download
            }

            // Cancel and removal update only the label and icon and keep the stored Download, so
            // the row keeps its status view.
            override fun onCancelled(download: Download) {
                if (listenerId != download.id) return
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
            }

            override fun onRemoved(download: Download) {
                if (listenerId != download.id) return
                downloadStatusTextView.text = getStatusLabel(download)
                updateStatusIcon(viewHolder, download)
            }
        }
        downloadWrapper.downloadListener?.let { FetchDownloadManager.instance.removeListener(it) }
        downloadWrapper.downloadListener = downloadListener
        FetchDownloadManager.instance.addListener(downloadListener)
        // operate 1 makes the tap call toggleDownload, which acts on the engine's current status
        // rather than the one shown in the row.
        viewHolder.getView<View>(R.id.zero_browser_download_option_status)
            .setOnClickListener(
                DownloadItemClickListener(
                    this, downloadWrapper, 1
                )
            )
    }

    /**
     * Used for every ended status: completed, failed, cancelled, removed and deleted.
     */
    private fun showFinishedStatusView(
        viewHolder: BaseViewHolder,
        downloadWrapper: DownloadWrapper
    ) {
        val moreMenuView =
            viewHolder.getView<View>(R.id.zero_browser_download_option_more_menu_view)
        moreMenuView.show()
        viewHolder.getView<View>(R.id.zero_browser_download_option_status).hide()
        viewHolder.getView<View>(R.id.zero_browser_download_option_edit).hide()
        // Only completed rows open the file on tap; convert clears the row click listener of an
        // earlier bind before this path sets it.
        if (downloadWrapper.downloadRequest.status == Status.COMPLETED) {
            viewHolder.itemView.setOnClickListener(
                DownloadItemClickListener(
                    this, downloadWrapper, 0
                )
            )
        }
        // operate 0 is the only value MoreMenuClickListener acts on, and it opens showMoreMenu for
        // this wrapper.
        moreMenuView.setOnClickListener(
            MoreMenuClickListener(
                this, 0, viewHolder, downloadWrapper
            )
        )
    }

    /**
     * Active states offer pause, while paused and all ended states show the start label and icon.
     */
    private fun updateStatusIcon(viewHolder: BaseViewHolder, download: Download) {
        val imageView = viewHolder.getView<ImageView>(R.id.download_status_icon)
        val descTextView = viewHolder.getView<TextView>(R.id.download_status_icon_text)
        when (download.status) {
            // NONE through DOWNLOADING count as running, the same grouping that toggleDownload
            // uses to decide on a pause.
            Status.NONE, Status.ADDED, Status.QUEUED, Status.DOWNLOADING -> {
                descTextView.text =
                    appCtx.getString(R.string.zero_browser_download_pause_text)
                imageView.setImageResource(R.drawable.zero_browser_download_item_pause_icon)
            }
            Status.PAUSED -> {
                descTextView.text =
                    appCtx.getString(R.string.zero_browser_download_start_text)
                imageView.setImageResource(R.drawable.zero_browser_download_item_start_icon)
            }
            Status.COMPLETED, Status.FAILED, Status.CANCELLED, Status.REMOVED, Status.DELETED -> {
                descTextView.text =
                    appCtx.getString(R.string.zero_browser_download_start_text)
                imageView.setImageResource(R.drawable.zero_browser_download_item_start_icon)
            }
        }
    }

    /** Click handler: 0 opens the downloaded file, 1 pauses or resumes the download. */
    class DownloadItemClickListener(
        private val adapter: ZeroBrowserDownloadAdapter,
        private val downloadWrapper: DownloadWrapper,
        private val operate: Int
    ) :
        View.OnClickListener {

        /**
         * Any operate value other than 0 or 1 falls through the when and does nothing.
         */
        override fun onClick(v: View) {
            when (operate) {
                0 -> adapter.openDownloadedFile(downloadWrapper)
                1 -> adapter.toggleDownload(downloadWrapper)
            }
        }
    }

    /**
     * downloadWrapper must be non-null when operate is 0, because the !! in onClick throws
     * otherwise.
     */
    private class MoreMenuClickListener(
        private val adapter: ZeroBrowserDownloadAdapter,
        private val operate: Int,
        private val viewHolder: BaseViewHolder,
        private val downloadWrapper: DownloadWrapper?
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            when (operate) {
                0 -> adapter.showMoreMenu(viewHolder, downloadWrapper!!)
            }
        }
    }

    /**
     * The download is looked up again by id inside the coroutine, so the choice follows the
     * engine's current status. For example, a wrapper stored as PAUSED whose engine status is now
     * DOWNLOADING gets paused. A null lookup or an ended status does nothing.
     */
    private fun toggleDownload(downloadWrapper: DownloadWrapper) {
        if (editMode) return
        val id = downloadWrapper.downloadRequest.id
        Coroutine.launch {
            val download = FetchDownloadManager.getDownload(id)
            when (download?.status) {
                Status.NONE, Status.ADDED, Status.QUEUED, Status.DOWNLOADING -> {
                    FetchDownloadManager.instance.pause(id)
                }
                Status.PAUSED -> {
                    FetchDownloadManager.instance.resume(id)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Every branch of the status when sets the visibility of all three footer views, so a reused
     * holder does not keep the footer of the row it showed before; edit mode then overrides them.
     */
    override fun convert(
        viewHolder: BaseViewHolder,
        downloadWrapper: DownloadWrapper
    ) {
        val downloadInfo = downloadWrapper.downloadInfo
        viewHolder.getView<TextView>(R.id.download_title).text = downloadInfo.name
        val favicon = FaviconModel.createLetterIcon(downloadInfo.name)
        viewHolder.getView<ImageView>(R.id.zero_browser_download_icon)
            .setImageBitmap(favicon)
        val sizeTextView = viewHolder.getView<TextView>(R.id.download_size)
        // The size line is filled only when total is zero or more, so a negative total, which
        // comes before the size is known, empties it.
        if (downloadWrapper.downloadRequest.total >= 0) {
            sizeTextView.text =
                "${formatSize(downloadWrapper.downloadRequest.downloaded)}/${
                    formatSize(downloadWrapper.downloadRequest.total)
                }"
        } else {
            sizeTextView.text = ""
        }
        // The label is taken from the stored Download, so it shows the status from the last time
        // the wrapper's Download was replaced.
        val downloadStatusText = getStatusLabel(downloadWrapper.downloadRequest)
        viewHolder.getView<TextView>(R.id.download_status_text).text =
            downloadStatusText
        // The row keeps its wrapper for onViewRecycled and drops the click of the row it showed
        // before.
        viewHolder.itemView.tag = downloadWrapper
        viewHolder.itemView.setOnClickListener(null)
        // For example, a QUEUED entry gets the status view and a listener, while a FAILED entry
        // gets the more menu with no open action.
        when (downloadWrapper.downloadRequest.status) {
            Status.NONE, Status.ADDED, Status.QUEUED, Status.DOWNLOADING, Status.PAUSED -> {
                showDownloadStatusView(viewHolder, downloadWrapper)
            }
            Status.COMPLETED, Status.FAILED, Status.CANCELLED, Status.REMOVED, Status.DELETED -> {
                showFinishedStatusView(viewHolder, downloadWrapper)
            }
            else -> {
            }
        }
        if (editMode) {
            viewHolder.getView<View>(R.id.zero_browser_download_option_more_menu_view).hide()
            viewHolder.getView<View>(R.id.zero_browser_download_option_status).hide()
            viewHolder.getView<View>(R.id.zero_browser_download_option_edit).show()
            val downloadCheckBox =
                viewHolder.getView<CheckBox>(R.id.zero_browser_download_check_box)
            // The check listener is set before isChecked is assigned, so the assignment writes
            // into this wrapper and not into the wrapper the holder showed before.
            downloadCheckBox.setOnCheckedChangeListener { _, isChecked ->
                downloadWrapper.isChecked = isChecked
            }
            downloadCheckBox.isChecked = downloadWrapper.isChecked
        }
    }

    /**
     * Removes the row's engine listener so that events stop writing into a holder that is about to
     * show another item.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The wrapper is read from the row's tag, as bindingAdapterPosition is -1 once the item
        // was removed or the data set changed.
        val downloadWrapper = holder.itemView.tag as? DownloadWrapper ?: return
        // A wrapper last bound to the finished view can still hold the listener from an earlier
        // status-view bind, and that listener is removed here as well.
        val downloadListener = downloadWrapper.downloadListener ?: return
        FetchDownloadManager.instance.removeListener(downloadListener)
    }

    companion object {
        /**
         * REMOVED uses the moved text and NONE reuses the start text; any other status gives an
         * empty string, which leaves the label blank.
         */
        private fun getStatusLabel(download: Download): String {
            return when (download.status) {
                Status.COMPLETED -> appCtx.getString(R.string.zero_browser_download_complete_text)
                Status.DELETED -> appCtx.getString(R.string.zero_browser_download_deleted_text)
                Status.DOWNLOADING -> appCtx.getString(R.string.zero_browser_download_downloading_text)
                Status.ADDED -> appCtx.getString(R.string.zero_browser_download_added_text)
                Status.FAILED -> appCtx.getString(R.string.zero_browser_download_failed_text)
                Status.NONE -> appCtx.getString(R.string.zero_browser_download_start_text)
                Status.PAUSED -> appCtx.getString(R.string.zero_browser_download_paused_text)
                Status.QUEUED -> appCtx.getString(R.string.zero_browser_download_pending_text)
                Status.CANCELLED -> appCtx.getString(R.string.zero_browser_download_canceled_text)
                Status.REMOVED -> appCtx.getString(R.string.zero_browser_download_moved_text)
                else -> ""
            }
        }
    }

    /**
     * The file is handed to another app through a content URI from the FileProvider authority. The
     * MIME type comes from the file extension and is null when MimeTypeMap knows no such
     * extension.
     */
    private fun openDownloadedFile(downloadWrapper: DownloadWrapper) {
        if (editMode) return
        val file = File(downloadWrapper.downloadRequest.file)
        // A file that no longer exists at the stored path shows the failure toast before any
        // intent is built.
        if (!file.exists()) {
            appCtx.showToast(R.string.message_open_download_fail)
            return
        }
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val extension = FileUtils.getFileExtension(file.toString())
        val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)

        val intent = Intent(Intent.ACTION_VIEW)
        // The grant flags let the receiving app access the content URI that the FileProvider hands
        // out.
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = FileProvider.getUriForFile(appCtx, "app.bellatra.browser.xm.fileprovider", file)
        intent.setDataAndType(uri, mimeType)
        // startActivity throws when no app can handle the type; the failure is caught and shown.
        kotlin.runCatching {
            appCtx.startActivity(intent)
        }.onFailure {
            appCtx.showToast(R.string.message_open_download_fail)
        }
    }
}
