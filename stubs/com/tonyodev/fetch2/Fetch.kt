// Stand-in for Fetch2 (com.tonyodev.fetch2.Fetch), which no registry serves: a download queue that
// fetches each request's url over OkHttp on its own worker threads into the file the request
// names, with pause/resume (a resumed download asks for the rest with a Range request and starts
// over when the server sends the whole file), remove (keeps the file) and delete (drops the file).
// Listener events are delivered on the main thread; enqueue and look-up results are handed to the
// given callbacks at once, on the calling thread. Records outlive the process in shared preferences.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class Fetch private constructor(configuration: FetchConfiguration) {

    private val lock = Any()
    private val downloads = LinkedHashMap<Int, Download>()
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client = OkHttpClient()
    /**
     * Runs at most three downloads at once, whatever the configuration says; Fetch2 takes this
     * limit from its configuration.
     */
    private val executor = Executors.newFixedThreadPool(CONCURRENT_LIMIT) { runnable ->
        Thread(runnable, "fetch-download").apply { isDaemon = true }
    }
    private val prefs = configuration.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        restore()
    }

    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        if (request.url.toHttpUrlOrNull() == null) {
            func2?.call(Error.INVALID_URL)
            return this
        }
        val download = Download(request.id, request.url, request.file)
        synchronized(lock) {
            // the same url and file asked again replaces the earlier record and starts over
            downloads.remove(request.id)?.status = Status.REMOVED
            downloads[request.id] = download
            save()
        }
        executor.execute { transfer(download) }
        func?.call(request)
        return this
    }

    fun getDownload(id: Int, func2: Func2<Download>): Fetch {
        // The result comes back at once on the calling thread, while Fetch2 delivers it on the
        // main thread.
        func2.call(synchronized(lock) { downloads[id] })
        return this
    }

    fun pause(id: Int): Fetch {
        val download = synchronized(lock) { downloads[id] } ?: return this
        if (move(download, Status.PAUSED, Status.QUEUED, Status.DOWNLOADING)) {
            post { it.onPaused(download) }
        }
        return this
    }

    fun resume(id: Int): Fetch {
        val download = synchronized(lock) { downloads[id] } ?: return this
        // No listener event is posted on resume, unlike Fetch2, which reports it through
        // onResumed.
        if (move(download, Status.QUEUED, Status.PAUSED)) {
            executor.execute { transfer(download) }
        }
        return this
    }

    /** Forgets the download and stops it; the file stays. */
    fun remove(id: Int): Fetch {
        val download = forget(id, Status.REMOVED) ?: return this
        post { it.onRemoved(download) }
        return this
    }

    /** Forgets each download, stops it and deletes its file. */
    fun delete(ids: List<Int>): Fetch {
        // No listener hears of these deletions, unlike Fetch2, which reports each through
        // onDeleted.
        ids.forEach { id ->
            forget(id, Status.DELETED)?.let { File(it.file).delete() }
        }
        return this
    }

    fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    private fun forget(id: Int, status: Status): Download? {
        synchronized(lock) {
            return downloads.remove(id)?.also {
                it.status = status
                save()
            }
        }
    }

    /** Sets [to] when the download is in one of [from]; false when it is not. */
    private fun move(download: Download, to: Status, vararg from: Status): Boolean {
        synchronized(lock) {
            if (download.status !in from) return false
            download.status = to
            save()
            return true
        }
    }

    private fun post(event: (FetchListener) -> Unit) {
        mainHandler.post { listeners.forEach(event) }
    }

    /**
     * Runs on a worker thread. The lock on the download keeps a resumed run waiting until the run
     * it paused has stopped writing; the loop stops as soon as the status leaves DOWNLOADING.
     */
    private fun transfer(download: Download) {
        synchronized(download) {
            transferLocked(download)
        }
    }

    private fun transferLocked(download: Download) {
        if (!move(download, Status.DOWNLOADING, Status.QUEUED)) return
        val file = File(download.file)
        val offset = if (download.downloaded > 0 && file.length() == download.downloaded) download.downloaded else 0L
        val call = okhttp3.Request.Builder().url(download.url)
        if (offset > 0) call.header("Range", "bytes=$offset-")
        try {
            client.newCall(call.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    fail(download, Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP ${response.code} ${response.message}"))
                    return
                }
                val body = response.body!!
                // 206 continues the file; a plain 200 sends it all again, so it is rewritten
                val start = if (offset > 0 && response.code == 206) offset else 0L
                download.downloaded = start
                download.total = if (body.contentLength() >= 0) start + body.contentLength() else -1
                val out = try {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file, start > 0)
                } catch (e: IOException) {
                    fail(download, Error.FILE_NOT_CREATED, e)
                    return
                }
                var finished = false
                out.use {
                    val input = body.byteStream()
                    val buffer = ByteArray(BUFFER_SIZE)
                    var lastTime = System.nanoTime()
                    var lastBytes = start
                    post { it.onProgress(download, -1, 0) }
                    while (download.status == Status.DOWNLOADING) {
                        val read = input.read(buffer)
                        if (read < 0) {
                            finished = true
                            break
                        }
                        out.write(buffer, 0, read)
                        download.downloaded += read
                        val now = System.nanoTime()
                        val elapsedMs = (now - lastTime) / 1_000_000
                        if (elapsedMs >= PROGRESS_INTERVAL_MS) {
                            val speed = (download.downloaded - lastBytes) * 1000 / elapsedMs
                            val eta = if (download.total > 0 && speed > 0) (download.total - download.downloaded) * 1000 / speed else -1
                            post { it.onProgress(download, eta, speed) }
                            lastTime = now
                            lastBytes = download.downloaded
                        }
                    }
                }
                if (finished) {
                    if (download.total < 0) download.total = download.downloaded
                    if (move(download, Status.COMPLETED, Status.DOWNLOADING)) {
                        post { it.onCompleted(download) }
                    }
                }
            }
        } catch (e: IOException) {
            fail(download, Error.TRANSFER_FAILED, e)
        } catch (e: Exception) {
            fail(download, Error.UNKNOWN, e)
        }
    }

    private fun fail(download: Download, error: Error, throwable: Throwable) {
        if (move(download, Status.FAILED, Status.DOWNLOADING)) {
            post { it.onError(download, error, throwable) }
        }
    }

    /** Called with [lock] held. */
    private fun save() {
        val array = JSONArray()
        downloads.values.forEach {
            array.put(
                JSONObject()
                    .put("id", it.id)
                    .put("url", it.url)
                    .put("file", it.file)
                    .put("status", it.status.name)
                    .put("downloaded", it.downloaded)
                    .put("total", it.total)
            )
        }
        prefs.edit().putString(KEY_DOWNLOADS, array.toString()).apply()
    }

    /** Downloads that were under way when the process ended come back paused, ready to resume. */
    private fun restore() {
        val array = JSONArray(prefs.getString(KEY_DOWNLOADS, null) ?: return)
        synchronized(lock) {
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val download = Download(item.getInt("id"), item.getString("url"), item.getString("file"))
                download.status = Status.valueOf(item.getString("status"))
                download.downloaded = item.getLong("downloaded")
                download.total = item.getLong("total")
                if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING || download.status == Status.PAUSED) {
                    download.status = Status.PAUSED
                    download.downloaded = File(download.file).length()
                }
                downloads[download.id] = download
            }
        }
    }

    companion object Impl {
        private const val CONCURRENT_LIMIT = 3
        private const val BUFFER_SIZE = 8192
        private const val PROGRESS_INTERVAL_MS = 500L
        private const val PREFS_NAME = "fetch2_downloads"
        private const val KEY_DOWNLOADS = "downloads"

        @JvmStatic
        fun getInstance(configuration: FetchConfiguration): Fetch = Fetch(configuration)
    }
}
