package app.bellatra.browser.novel.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.ui.book.read.page.entities.TextChapter
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Reads the current chapter aloud paragraph by paragraph from a page, turns the reader's pages
 * with it and goes on into the next chapter. Posts "aloud_state" (0 stopped, 1 playing, 3 paused)
 * and "ttsStart" (the chapter offset of the spoken paragraph, plus one).
 */
abstract class BaseReadAloudService : Service() {

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"
        const val ACTION_REFRESH = "refresh"
        const val ACTION_PREV_PARAGRAPH = "prevParagraph"
        const val ACTION_NEXT_PARAGRAPH = "nextParagraph"
        const val ACTION_UP_SPEECH_RATE = "upTtsSpeechRate"
        const val ACTION_SET_TIMER = "setTimer"

        private const val CHANNEL_ID = "read_aloud"
        private const val NOTIFICATION_ID = 1101

        /**
         * Static, so ReadBook and ReadAloud can check it without binding. It is set only in
         * onCreate and onDestroy.
         */
        var isRun = false
        var pause = true
        /** Minutes left before the speech stops; 0 is no timer. */
        var timeMinute = 0

        fun isPaused(): Boolean = pause
    }

    protected val handler = Handler(Looper.getMainLooper())
    protected var contentList = emptyList<String>()
    protected var nowSpeak = 0
    private var textChapter: TextChapter? = null
    private var pageIndex = 0
    /** Chapter offset of the first paragraph in contentList. */
    private var startNumber = 0
    private var readAloudNumber = 0

    /**
     * Counts down once a minute on the main handler. For example, 30 stops the service after 30
     * runs.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            timeMinute--
            if (timeMinute <= 0) {
                stopSelf()
            } else {
                handler.postDelayed(this, 60000)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRun = true
        pause = false
        // The service was started by startForegroundService, so startForeground must come right
        // away.
        startForeground()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRun = false
        pause = true
        timeMinute = 0
        // Drops the timer and any pending speech callbacks, so none run on a destroyed service.
        handler.removeCallbacksAndMessages(null)
        // Posted after isRun is false, so observers get 0.
        postState()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> newReadAloud(
                intent.getBooleanExtra("play", true),
                intent.getIntExtra("pageIndex", 0),
                intent.getIntExtra("startPos", 0)
            )
            ACTION_PAUSE -> pauseReadAloud()
            ACTION_RESUME -> resumeReadAloud()
            ACTION_STOP -> stopSelf()
            ACTION_REFRESH -> {
                postState()
                // The spoken position is reposted only while speaking.
                if (!pause) upTtsStart()
            }
            // At the first paragraph nothing changes. While paused, the move waits for resume.
            ACTION_PREV_PARAGRAPH -> if (nowSpeak > 0) {
                nowSpeak--
                if (!pause) play()
            }
            ACTION_NEXT_PARAGRAPH -> if (nowSpeak < contentList.size - 1) {
                nowSpeak++
                if (!pause) play()
            }
            ACTION_UP_SPEECH_RATE -> upSpeechRate(true)
            ACTION_SET_TIMER -> {
                timeMinute = intent.getIntExtra("minute", 0)
                // A new timer replaces the old one, and a value of 0 or less only cancels it.
                handler.removeCallbacks(timerRunnable)
                if (timeMinute > 0) handler.postDelayed(timerRunnable, 60000)
            }
        }
        // If the process is killed, the service is not recreated from a stale intent.
        return START_NOT_STICKY
    }

    /**
     * Takes the paragraphs from [startPos] of page [pageIndex] to the chapter's end. A chapter still
     * loading starts the speech again when it is laid out.
     */
    private fun newReadAloud(play: Boolean, pageIndex: Int, startPos: Int) {
        // With no laid-out chapter nothing happens. Once that chapter is laid out, curPageChanged
        // calls readAloud again.
        val chapter = ReadBook.curTextChapter ?: return
        textChapter = chapter
        this.pageIndex = pageIndex
        nowSpeak = 0
        // For example, a page starting at offset 600 with startPos 40 gives startNumber 640.
        startNumber = chapter.getReadLength(pageIndex) + startPos
        readAloudNumber = startNumber
        // Empty lines are dropped, and each kept paragraph is counted with one newline in
        // onSpeakStart.
        contentList = chapter.getNeedReadAloud(pageIndex, startPos).split("\n").filter { it.isNotEmpty() }
        if (play) {
            play()
        } else {
            pause = true
            postState()
        }
    }

    /** Paragraph [index] of contentList is being spoken. */
    protected fun onSpeakStart(index: Int) {
        nowSpeak = index
        // Each earlier paragraph counts its length plus its newline. With lengths 10 and 20, index
        // 2 gives startNumber + 32.
        readAloudNumber = startNumber + contentList.take(index).sumOf { it.length + 1 }
        val chapter = textChapter ?: return
        // At most one page is turned per paragraph, and only when the reader allows it.
        if (pageIndex + 1 < chapter.pageSize && readAloudNumber + 1 > chapter.getReadLength(pageIndex + 1)
            && ReadBook.callBack?.canTurnPage() != false
        ) {
            pageIndex++
            ReadBook.moveToNextPage()
        }
        upTtsStart()
    }

    /** After the chapter's last paragraph the next chapter is read, or the speech ends. */
    protected fun onSpeakDone(index: Int) {
        // After the last paragraph the next chapter's layout restarts the speech through
        // curPageChanged. At the last chapter the service stops.
        if (index >= contentList.size - 1) {
            contentList = emptyList()
            if (!ReadBook.moveToNextChapter(true)) stopSelf()
        }
    }

    private fun upTtsStart() {
        // Plus one, so offset 0 is posted as 1.
        LiveEventBus.get<Int>("ttsStart").post(readAloudNumber + 1)
    }

    protected fun postState() {
        LiveEventBus.get<Int>("aloud_state").post(if (!isRun) 0 else if (pause) 3 else 1)
    }

    private fun pauseReadAloud() {
        pause = true
        playStop()
        postState()
    }

    private fun resumeReadAloud() {
        pause = false
        play()
    }

    /** Speaks contentList from nowSpeak. */
    open fun play() {
        pause = false
        postState()
    }

    /** Stops the speech, keeping the place. */
    abstract fun playStop()

    /** Applies the speech rate setting; [reset] speaks the current paragraph again with it. */
    abstract fun upSpeechRate(reset: Boolean = false)

    private fun startForeground() {
        val manager = getSystemService(NotificationManager::class.java)
        // Notification channels exist from Android 8.0 on. Before that the channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.read_aloud), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(getString(R.string.read_aloud))
            .setContentText(ReadBook.book?.name)
            .setOngoing(true)
            .build()
        // This must come soon after startForegroundService, or the system stops the app.
        startForeground(NOTIFICATION_ID, notification)
    }
}
