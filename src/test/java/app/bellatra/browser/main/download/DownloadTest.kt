/*
 * Runs downloads end to end against a local MockWebServer. Each transfer is started either from
 * the download dialog or by calling enqueueDownload. The stored rows from
 * ZeroBrowserDownload.getDownloads are then polled until the wanted status is reached. Rows in the
 * download manager activity are clicked through the same dialog helpers used elsewhere. Results
 * are checked on files in the settings' download directory, database rows and the adapter's data,
 * and because the work is in the background, most checks poll with a 20-second deadline while
 * idling the main looper.
 */
package app.bellatra.browser.main.download

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.download.ZeroBrowserDownload
import app.bellatra.browser.common.lib.download.model.DownloadWrapper
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.download.activity.ZeroBrowserDownloadManagerActivity
import app.bellatra.browser.main.download.adapter.ZeroBrowserDownloadAdapter
import app.bellatra.browser.xm.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * JUnit builds a new server for each test instance; it is started in setUp and shut down in
     * tearDown.
     */
    private val server = MockWebServer()
    /**
     * The 65,536 bytes run 0 to 250 and wrap around, so a truncated or reordered file fails the
     * byte comparison.
     */
    private val content = ByteArray(64 * 1024) { (it % 251).toByte() }

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        // Both storage permissions are granted before any download, so permission checks on the
        // download path pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pageDownloadLandsInTheDownloadFolderWithARow() {
        server.enqueue(MockResponse().setBody(Buffer().write(content)))
        val url = server.url("/files/report.pdf").toString()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The Content-Disposition header names the file report.pdf, and that name is expected on
        // the stored row.
        ZeroBrowserDownload.showDownloadDialog(
            activity, url, "attachment; filename=\"report.pdf\"", "application/pdf", content.size.toLong(), null
        )
        clickDialogView(activity, R.id.common_dialog_positive)

        val row = awaitRow(url) { it.status == Status.COMPLETED }
        assertEquals("report.pdf", row.downloadInfo.name)
        assertArrayEquals(content, file("report.pdf").readBytes())
    }

    @Test
    fun extendedNameWithALonePercentSignIsOffered() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZeroBrowserDownload.showDownloadDialog(
            activity, server.url("/sale").toString(), "attachment; filename*=utf-8''50%off.pdf", "application/pdf", 1L, null
        )
        assertEquals("50%off.pdf", lastDialogView(activity).findViewById<TextView>(R.id.common_dialog_title).text.toString())
    }

    @Test
    fun sameFileAgainDownloadsUnderAFreeName() {
        // With notes.txt and notes(1).txt already present, the first free name is notes(2).txt.
        file("notes.txt").apply { parentFile!!.mkdirs() }.writeText("old")
        file("notes(1).txt").writeText("older")
        server.enqueue(MockResponse().setBody(Buffer().write(content)))
        val url = server.url("/notes.txt").toString()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The Content-Disposition is empty, so the name has to come from the URL path.
        ZeroBrowserDownload.showDownloadDialog(activity, url, "", "text/plain", content.size.toLong(), null)
        clickDialogView(activity, R.id.common_dialog_positive)
        assertEquals(
            activity.getString(R.string.zero_browser_download_had_exist_file),
            lastDialogView(activity).findViewById<TextView>(R.id.common_dialog_content).text.toString()
        )
        // Confirming the file-exists notice goes on under a new name, and the old files are left
        // alone.
        clickDialogView(activity, R.id.common_dialog_positive)

        val row = awaitRow(url) { it.status == Status.COMPLETED }
        assertEquals("notes(2).txt", row.downloadInfo.name)
        assertArrayEquals(content, file("notes(2).txt").readBytes())
        assertEquals("old", file("notes.txt").readText())
    }

    @Test
    fun statusIconPausesAndResumesToCompletion() {
        // The dispatcher keeps state across requests. The first answer sends 1024 bytes every 200
        // ms, so 64 KiB takes about 12.8 s. Any later request, such as a resume, gets the whole
        // body at once.
        server.dispatcher = object : Dispatcher() {
            private var first = true

            override fun dispatch(request: RecordedRequest): MockResponse {
                val response = MockResponse().setBody(Buffer().write(content))
                // the first answer trickles, so the row is still downloading when it is tapped
                if (first) response.throttleBody(1024, 200, TimeUnit.MILLISECONDS)
                first = false
                return response
            }
        }
        val url = server.url("/files/video.mp4").toString()
        // enqueueDownload suspends, so it runs inside runBlocking and returns true once the
        // transfer is queued.
        assertTrue(runBlocking { ZeroBrowserDownload.enqueueDownload(url, "video.mp4") })
        val manager = Robolectric.buildActivity(ZeroBrowserDownloadManagerActivity::class.java).setup().get()

        rowView(manager, "video.mp4").findViewById<View>(R.id.zero_browser_download_option_status).performClick()
        // The tap must pause the stored download, and the row must then show the paused text.
        awaitRow(url) { it.status == Status.PAUSED }
        await { statusText(manager, "video.mp4") == manager.getString(R.string.zero_browser_download_paused_text) }
        val status = rowView(manager, "video.mp4").findViewById<View>(R.id.zero_browser_download_option_status)
        assertEquals(View.VISIBLE, status.visibility)

        // The second tap resumes the download, and the server's second, unthrottled answer lets it
        // complete.
        status.performClick()
        awaitRow(url) { it.status == Status.COMPLETED }
        assertArrayEquals(content, file("video.mp4").readBytes())

        // the shown row becomes a finished one: its more menu shows and a tap opens the file
        val row = rowView(manager, "video.mp4")
        val more = row.findViewById<View>(R.id.zero_browser_download_option_more_menu_view)
        await { more.visibility == View.VISIBLE }
        // Once the download has finished, the status icon is hidden and the more menu takes its
        // place.
        assertEquals(View.GONE, status.visibility)
        // the download folder was fixed by this JVM's first test: external storage is put round it, as on a device
        ShadowEnvironment.setExternalStorageDirectory(file("").parentFile!!.toPath())
        row.performClick()
        // The click's intent is read from the shadow application. It must be a VIEW intent whose
        // content URI uses the app's file-provider authority.
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("app.bellatra.browser.xm.fileprovider", open.data!!.authority)
    }

    @Test
    fun deleteTaskAndFileRemovesBoth() {
        server.enqueue(MockResponse().setBody(Buffer().write(content)))
        val url = server.url("/files/book.epub").toString()
        assertTrue(runBlocking { ZeroBrowserDownload.enqueueDownload(url, "book.epub") })
        awaitRow(url) { it.status == Status.COMPLETED }
        val manager = Robolectric.buildActivity(ZeroBrowserDownloadManagerActivity::class.java).setup().get()

        rowView(manager, "book.epub").findViewById<View>(R.id.zero_browser_download_option_more_menu_view).performClick()
        // Row 1 of the first menu opens a second menu, whose row 1 deletes both the task and the
        // file.
        clickListDialogRow(manager, 1) // delete
        clickListDialogRow(manager, 1) // delete task and file

        val adapter = manager.findViewById<RecyclerView>(R.id.zero_browser_download_list).adapter as ZeroBrowserDownloadAdapter
        await { adapter.data.none { it.downloadInfo.url == url } }
        assertFalse(file("book.epub").exists())
        // The delete is checked in three places: the file, the database row and the rows from
        // getDownloads.
        assertTrue(getZeroBrowserDB().downloadDao().getAll().none { it.url == url })
        assertTrue(rows().none { it.downloadInfo.url == url })
    }

    @Test
    fun deletePickedAfterAnotherDeleteRemovesItsOwnRow() {
        repeat(2) { server.enqueue(MockResponse().setBody(Buffer().write(content))) }
        for (name in listOf("old.txt", "new.txt")) {
            val url = server.url("/$name").toString()
            assertTrue(runBlocking { ZeroBrowserDownload.enqueueDownload(url, name) })
            awaitRow(url) { it.status == Status.COMPLETED }
        }
        val manager = Robolectric.buildActivity(ZeroBrowserDownloadManagerActivity::class.java).setup().get()
        val adapter = manager.findViewById<RecyclerView>(R.id.zero_browser_download_list).adapter as ZeroBrowserDownloadAdapter

        // old.txt's menu is open when new.txt, above it, is deleted
        rowView(manager, "old.txt").findViewById<View>(R.id.zero_browser_download_option_more_menu_view).performClick()
        clickListDialogRow(manager, 1) // delete
        rowView(manager, "new.txt").findViewById<View>(R.id.zero_browser_download_option_more_menu_view).performClick()
        // This opens new.txt's delete choices while old.txt's are still shown underneath.
        clickListDialogRow(manager, 1)
        clickListDialogRow(manager, 0) // delete task
        await { adapter.data.none { it.downloadInfo.name == "new.txt" } }
        // After new.txt's dialogs close, the last dialog left is old.txt's. Its choice must remove
        // old.txt, even though the list has shifted since it opened.
        clickListDialogRow(manager, 0) // old.txt: delete task
        await { adapter.data.none { it.downloadInfo.name == "old.txt" } }
    }

    @Test
    fun rowsShownAgainAfterADeleteShowOnlyTheirOwnDownload() {
        // Clearing every earlier row means the list holds only the three downloads below.
        runBlocking { ZeroBrowserDownload.removeAll(rows()) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // b.txt gets only 1024 bytes, while the others get the full 64 KiB. a.bin sends
                // 1024 bytes every 500 ms, which is about 32 s in all, longer than the 20-second
                // polls.
                val response = MockResponse().setBody(Buffer().write(if (request.path == "/b.txt") content.copyOf(1024) else content))
                // a.bin trickles, so it is still downloading when the row above it goes
                if (request.path == "/a.bin") response.throttleBody(1024, 500, TimeUnit.MILLISECONDS)
                return response
            }
        }
        // listed newest first: c.txt (done), a.bin (downloading), b.txt (done)
        for (name in listOf("b.txt", "a.bin", "c.txt")) {
            val url = server.url("/$name").toString()
            assertTrue(runBlocking { ZeroBrowserDownload.enqueueDownload(url, name) })
            if (name != "a.bin") awaitRow(url) { it.status == Status.COMPLETED } else Thread.sleep(20)
        }
        val manager = Robolectric.buildActivity(ZeroBrowserDownloadManagerActivity::class.java).setup().get()
        // b.txt's size text is read before the delete, so it can be compared after the rows are
        // rebound.
        val bSize = rowView(manager, "b.txt").findViewById<TextView>(R.id.download_size).text.toString()
        rowView(manager, "c.txt").findViewById<View>(R.id.zero_browser_download_option_more_menu_view).performClick()
        clickListDialogRow(manager, 1) // delete
        clickListDialogRow(manager, 1) // delete task and file
        val adapter = manager.findViewById<RecyclerView>(R.id.zero_browser_download_list).adapter as ZeroBrowserDownloadAdapter
        await { adapter.data.none { it.downloadInfo.name == "c.txt" } }

        // a.bin's row (c.txt's before) opens nothing while downloading
        val aUrl = server.url("/a.bin").toString()
        // This records the bytes downloaded when a.bin is first seen downloading.
        val downloaded = awaitRow(aUrl) { it.status == Status.DOWNLOADING }.downloadRequest.downloaded
        rowView(manager, "a.bin").performClick()
        // A null latest toast means no toast was shown during this test by the tap on the running
        // row.
        assertNull(ShadowToast.getLatestToast())
        // b.txt's row (a.bin's before) keeps its own size while a.bin goes on
        awaitRow(aUrl) { it.downloaded >= downloaded + 2048 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(bSize, rowView(manager, "b.txt").findViewById<TextView>(R.id.download_size).text.toString())
        // a.bin's own status icon must pause it, as shown by its stored row.
        rowView(manager, "a.bin").findViewById<View>(R.id.zero_browser_download_option_status).performClick()
        awaitRow(aUrl) { it.status == Status.PAUSED }
    }

    @Test
    fun failingUrlShowsAsFailed() {
        // A 404 answer must leave the stored row FAILED, and the manager must show the failed
        // text.
        server.enqueue(MockResponse().setResponseCode(404))
        val url = server.url("/files/missing.zip").toString()
        assertTrue(runBlocking { ZeroBrowserDownload.enqueueDownload(url, "missing.zip") })
        awaitRow(url) { it.status == Status.FAILED }

        val manager = Robolectric.buildActivity(ZeroBrowserDownloadManagerActivity::class.java).setup().get()
        assertEquals(manager.getString(R.string.zero_browser_download_failed_text), statusText(manager, "missing.zip"))
    }

    /**
     * Files are resolved in the settings' download directory, where the downloads are written.
     */
    private fun file(name: String) = File(ZeroBrowserSettings.downloadDirectory, name)

    /**
     * getDownloads suspends, so each poll blocks on it.
     */
    private fun rows() = runBlocking { ZeroBrowserDownload.getDownloads() }

    /**
     * The deadline is 20 seconds. Each round idles the main looper before sleeping, so callbacks
     * posted from download threads reach the UI.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The matching row is captured inside the polled closure and returned once it is found. The !!
     * cannot fail, because await only returns after it is set.
     */
    private fun awaitRow(url: String, state: (Download) -> Boolean): DownloadWrapper {
        var row: DownloadWrapper? = null
        await {
            row = rows().firstOrNull { it.downloadInfo.url == url && state(it.downloadRequest) }
            row != null
        }
        return row!!
    }

    private fun lastDialogView(activity: FragmentActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    private fun clickDialogView(activity: FragmentActivity, id: Int) {
        lastDialogView(activity).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickListDialogRow(activity: FragmentActivity, position: Int) {
        val list = lastDialogView(activity).findViewById<RecyclerView>(R.id.dialog_list_recycler_view)
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The manager's row for [name], once the list shows it. */
    private fun rowView(manager: ZeroBrowserDownloadManagerActivity, name: String): View {
        val list = manager.findViewById<RecyclerView>(R.id.zero_browser_download_list)
        val adapter = list.adapter as ZeroBrowserDownloadAdapter
        await { adapter.data.any { it.downloadInfo.name == name } }
        layOut(list)
        // This waits until the adapter holds the name, then lays out so the holder at that index
        // exists.
        return list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.downloadInfo.name == name })!!.itemView
    }

    private fun statusText(manager: ZeroBrowserDownloadManagerActivity, name: String) =
        rowView(manager, name).findViewById<TextView>(R.id.download_status_text).text.toString()

    private fun layOut(list: RecyclerView) {
        list.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 10_000)
    }
}
