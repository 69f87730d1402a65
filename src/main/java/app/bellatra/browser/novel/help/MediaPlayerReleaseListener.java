/*
 * Frees a MediaPlayer once it finishes playing, by acting as that player's completion callback.
 */
package app.bellatra.browser.novel.help;

import android.media.MediaPlayer;

public final class MediaPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer mediaPlayer;

    public MediaPlayerReleaseListener(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        // Releases the stored player rather than mp, so the player can't be used again after this.
        this.mediaPlayer.release();
    }
}
