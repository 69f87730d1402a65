package app.bellatra.browser.novel.model

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.service.TTSReadAloudService

/**
 * Drives the read-aloud service with intents. Commands other than play reach it only while it runs.
 */
object ReadAloud {

    private var aloudClass: Class<*> = TTSReadAloudService::class.java

    /** The system's text-to-speech is the one engine. */
    fun initEngine() {
        aloudClass = TTSReadAloudService::class.java
    }

    /**
     * The pageIndex default is read when the call is made, so it is the page current at that
     * moment.
     */
    fun play(context: Context, play: Boolean = true, pageIndex: Int = ReadBook.durPageIndex, startPos: Int = 0) {
        val intent = Intent(context, aloudClass)
        intent.action = BaseReadAloudService.ACTION_PLAY
        intent.putExtra("play", play)
        intent.putExtra("pageIndex", pageIndex)
        intent.putExtra("startPos", startPos)
        // startForegroundService requires the service to call startForeground soon after.
        // BaseReadAloudService does this in onCreate.
        ContextCompat.startForegroundService(context, intent)
    }

    fun pause(context: Context) = send(context, BaseReadAloudService.ACTION_PAUSE)

    fun resume(context: Context) = send(context, BaseReadAloudService.ACTION_RESUME)

    fun stop(context: Context) = send(context, BaseReadAloudService.ACTION_STOP)

    /** Posts the state and the spoken position again for a reader that comes back. */
    fun refresh(context: Context) = send(context, BaseReadAloudService.ACTION_REFRESH)

    fun prevParagraph(context: Context) = send(context, BaseReadAloudService.ACTION_PREV_PARAGRAPH)

    fun nextParagraph(context: Context) = send(context, BaseReadAloudService.ACTION_NEXT_PARAGRAPH)

    fun updateSpeechRate(context: Context) = send(context, BaseReadAloudService.ACTION_UP_SPEECH_RATE)

    fun setTimer(context: Context, minute: Int) {
        // Like send, this is dropped while the service is not running.
        if (BaseReadAloudService.isRun) {
            context.startService(Intent(context, aloudClass).setAction(BaseReadAloudService.ACTION_SET_TIMER).putExtra("minute", minute))
        }
    }

    /** Leaving the app stops the speech and frees the engine. */
    fun release(context: Context) = stop(context)

    private fun send(context: Context, action: String) {
        // Without this check, startService would create a service just to handle a pause, a stop
        // or a refresh.
        if (BaseReadAloudService.isRun) {
            context.startService(Intent(context, aloudClass).setAction(action))
        }
    }
}
