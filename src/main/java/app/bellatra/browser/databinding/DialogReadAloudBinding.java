/*
 * Binds the inflated read-aloud dialog's image views, seek bars, text labels, a speech-rate layout
 * and a ThemeSwitch to typed fields. bind walks sixteen child IDs in a fixed order. The first
 * lookup that returns null ends the search and raises a NullPointerException carrying that ID's
 * resource name. The constructor is called only when all sixteen are found, so every field of a
 * returned binding is non-null and fixed for its lifetime.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.common.lib.theme.view.ThemeSeekBar;
import app.bellatra.browser.common.lib.theme.view.ThemeSwitch;
import app.bellatra.browser.xm.R;

public final class DialogReadAloudBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeSwitch cbTtsFollowSys;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayPrev;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final AppCompatImageView ivTtsSpeechAdd;

  @NonNull
  public final AppCompatImageView ivTtsSpeechReduce;

  @NonNull
  public final LinearLayout llTtsSpeechRate;

  @NonNull
  public final ThemeSeekBar seekTimer;

  @NonNull
  public final ThemeSeekBar seekTtsSpeechRate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTtsSpeed;

  @NonNull
  public final TextView tvTtsSpeedValue;

  private DialogReadAloudBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeSwitch cbTtsFollowSys, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPlayPrev, @NonNull ImageView ivStop,
      @NonNull AppCompatImageView ivTimer, @NonNull AppCompatImageView ivTtsSpeechAdd,
      @NonNull AppCompatImageView ivTtsSpeechReduce, @NonNull LinearLayout llTtsSpeechRate,
      @NonNull ThemeSeekBar seekTimer, @NonNull ThemeSeekBar seekTtsSpeechRate,
      @NonNull TextView tvNext, @NonNull TextView tvPre, @NonNull TextView tvTimer,
      @NonNull TextView tvTtsSpeed, @NonNull TextView tvTtsSpeedValue) {
    this.rootView = rootView;
    this.cbTtsFollowSys = cbTtsFollowSys;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPrev = ivPlayPrev;
    this.ivStop = ivStop;
    this.ivTimer = ivTimer;
    this.ivTtsSpeechAdd = ivTtsSpeechAdd;
    this.ivTtsSpeechReduce = ivTtsSpeechReduce;
    this.llTtsSpeechRate = llTtsSpeechRate;
    this.seekTimer = seekTimer;
    this.seekTtsSpeechRate = seekTtsSpeechRate;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvTimer = tvTimer;
    this.tvTtsSpeed = tvTtsSpeed;
    this.tvTtsSpeedValue = tvTtsSpeedValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadAloudBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it names the missing view,
    // for example tv_pre when every earlier view was found.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports when several are missing:
      // the earliest one in this sequence wins.
      id = R.id.cb_tts_follow_sys;
      ThemeSwitch cbTtsFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (cbTtsFollowSys == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_prev;
      ImageView ivPlayPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPrev == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      AppCompatImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.iv_tts_speech_add;
      AppCompatImageView ivTtsSpeechAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTtsSpeechAdd == null) {
        break missingId;
      }

      id = R.id.iv_tts_speech_reduce;
      AppCompatImageView ivTtsSpeechReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivTtsSpeechReduce == null) {
        break missingId;
      }

      // The speech rate layout found here fills the field llTtsSpeechRate.
      id = R.id.ll_tts_SpeechRate;
      LinearLayout speechRateView = ViewBindings.findChildViewById(rootView, id);
      if (speechRateView == null) {
        break missingId;
      }

      // The root layout of the dialog
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.seek_timer;
      ThemeSeekBar seekTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekTimer == null) {
        break missingId;
      }

      // The mixed case in seek_tts_speechRate must match the ID in the layout XML exactly.
      id = R.id.seek_tts_speechRate;
      ThemeSeekBar seekTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (seekTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tts_speed;
      TextView tvTtsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tts_speed_value;
      TextView tvTtsSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsSpeedValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Neighbours share types (four
      // ImageViews, three AppCompatImageViews, two ThemeSeekBars, five TextViews), so a swap would
      // still compile but bind the wrong views.
      return new DialogReadAloudBinding(layout, cbTtsFollowSys, ivPlayNext,
          ivPlayPause, ivPlayPrev, ivStop, ivTimer, ivTtsSpeechAdd, ivTtsSpeechReduce,
          speechRateView, seekTimer, seekTtsSpeechRate, tvNext, tvPre, tvTimer, tvTtsSpeed,
          tvTtsSpeedValue);
    }
    // getResourceName gives the package:type/entry form, so a missing stop icon yields a message
    // ending in :id/iv_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
