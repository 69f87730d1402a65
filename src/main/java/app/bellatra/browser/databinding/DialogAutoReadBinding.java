/*
 * Binds an already-inflated auto-read dialog view, typing its exit text, speed seek bar and two
 * speed labels. bind checks five children in a fixed order and throws for the first one missing.
 * The speech-rate layout is among those required, but no field keeps it. getRootLayout and getRoot
 * return the same LinearLayout, one typed and one as a plain View.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.common.lib.theme.view.ThemeSeekBar;
import app.bellatra.browser.xm.R;

public final class DialogAutoReadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView exitAutoRead;

  public final ThemeSeekBar seekAutoRead;

  public final TextView tvReadSpeed;

  public final TextView tvReadSpeedTitle;

  private DialogAutoReadBinding(LinearLayout rootView, TextView exitAutoRead,
      ThemeSeekBar seekAutoRead, TextView tvReadSpeed, TextView tvReadSpeedTitle) {
    this.rootView = rootView;
    this.exitAutoRead = exitAutoRead;
    this.seekAutoRead = seekAutoRead;
    this.tvReadSpeed = tvReadSpeed;
    this.tvReadSpeedTitle = tvReadSpeedTitle;
  }

  /**
   * Same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The caller supplies a view it inflated. bind does no inflating, and it fails with
   * ClassCastException at the end if that view is not a LinearLayout.
   */
  public static DialogAutoReadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.exit_auto_read;
      TextView exitAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (exitAutoRead == null) {
        break missingId;
      }

      // Must be present for bind to succeed, though the binding does not store it.
      id = R.id.ll_tts_SpeechRate;
      LinearLayout llTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (llTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.seek_auto_read;
      ThemeSeekBar seekAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (seekAutoRead == null) {
        break missingId;
      }

      id = R.id.tv_read_speed;
      TextView tvReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvReadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_read_speed_title;
      TextView tvReadSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadSpeedTitle == null) {
        break missingId;
      }

      return new DialogAutoReadBinding((LinearLayout) rootView, exitAutoRead, seekAutoRead,
          tvReadSpeed, tvReadSpeedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
