/*
 * Speaks the base service's paragraph list with the platform TextToSpeech engine. It queues every
 * paragraph from nowSpeak at once and maps the engine's progress callbacks back onto onSpeakStart
 * and onSpeakDone. Until onInit reports success, play() only posts state; onInit then plays if not
 * paused. Each utterance id is "generation:index", so stopping or replaying bumps generation and
 * stale callbacks are dropped.
 */
package app.bellatra.browser.novel.service

import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast

import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.xm.R

/**
 * Read aloud through the system's text-to-speech.
 */
class TTSReadAloudService : BaseReadAloudService(), TextToSpeech.OnInitListener {

    private var textToSpeech: TextToSpeech? = null
    private var ttsInitFinish = false
    /** Utterances of an earlier play() carry an older number and are ignored. */
    private var generation = 0

    override fun onCreate() {
        super.onCreate()
        textToSpeech = TextToSpeech(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        ttsInitFinish = false
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech?.setOnUtteranceProgressListener(TTSUtteranceListener())
            ttsInitFinish = true
            upSpeechRate()
            if (!pause) play()
        } else {
            Toast.makeText(this, R.string.tts_init_failed, Toast.LENGTH_SHORT).show()
            stopSelf()
        }
    }

    override fun play() {
        super.play()
        val tts = textToSpeech ?: return
        if (!ttsInitFinish || contentList.isEmpty()) return
        // Bumped before queuing, so callbacks still arriving for the flushed queue no longer
        // match.
        generation++
        for (i in nowSpeak until contentList.size) {
            // The first call flushes whatever the engine had queued and the rest append, so
            // paragraphs play in order.
            val mode = if (i == nowSpeak) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
            tts.speak(contentList[i], mode, null, "$generation:$i")
        }
    }

    override fun playStop() {
        generation++
        textToSpeech?.stop()
    }

    override fun upSpeechRate(reset: Boolean) {
        val rate = if (ReadBookConfig.ttsFollowSys) {
            // The system rate is stored in hundredths: 100 gives 1.0 and 150 gives 1.5.
            Settings.Secure.getInt(contentResolver, Settings.Secure.TTS_DEFAULT_RATE, 100) / 100f
        } else {
            (ReadBookConfig.ttsSpeechRate + 5) / 10f
        }
        textToSpeech?.setSpeechRate(rate)
        if (reset && !pause) play()
    }

    private inner class TTSUtteranceListener : UtteranceProgressListener() {

        private fun dispatch(utteranceId: String, action: (Int) -> Unit) {
            // The id is parsed on the engine's callback thread; the generation check and the
            // action run later on the main-looper handler.
            val (gen, index) = utteranceId.split(":").map { it.toInt() }
            handler.post {
                if (gen == generation) action(index)
            }
        }

        override fun onStart(utteranceId: String) = dispatch(utteranceId) { onSpeakStart(it) }

        override fun onDone(utteranceId: String) = dispatch(utteranceId) { onSpeakDone(it) }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) = dispatch(utteranceId) { onSpeakDone(it) }
    }
}
