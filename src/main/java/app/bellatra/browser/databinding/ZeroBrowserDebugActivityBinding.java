/*
 * Inflates the debug screen layout and keeps its root, back view, three fake-data rows, dialog
 * test row and two switches. inflate tries ten ids in a fixed order and stops at the first one not
 * found. That id is reported by its resource name in a NullPointerException. The title bar and the
 * two rows that hold the switches are looked up only so that their absence fails inflation.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

/**
 * Binding for the debug screen layout. Every id looked up in inflate must exist in
 * the layout, or inflation throws. Only some of the found views are kept as fields.
 */
public final class ZeroBrowserDebugActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view inflate produced, not one of its
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final LinearLayout bookmarkFake;

  @NonNull
  public final LinearLayout dialogTest;

  @NonNull
  public final LinearLayout downloadFake;

  @NonNull
  public final LinearLayout historyRecordFake;

  @NonNull
  public final SwitchCompat localServerDebugSwitch;

  @NonNull
  public final SwitchCompat newFunctionTestSwitch;

  /**
   * Private, so instances come only from inflate after every lookup has succeeded. The fields are
   * stored as passed and not checked again.
   */
  private ZeroBrowserDebugActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull LinearLayout bookmarkFake,
      @NonNull LinearLayout dialogTest, @NonNull LinearLayout downloadFake,
      @NonNull LinearLayout historyRecordFake, @NonNull SwitchCompat localServerDebugSwitch,
      @NonNull SwitchCompat newFunctionTestSwitch) {
    this.rootView = rootView;
    this.backView = backView;
    this.bookmarkFake = bookmarkFake;
    this.dialogTest = dialogTest;
    this.downloadFake = downloadFake;
    this.historyRecordFake = historyRecordFake;
    this.localServerDebugSwitch = localServerDebugSwitch;
    this.newFunctionTestSwitch = newFunctionTestSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserDebugActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's root comes back unattached, so the
    // caller must add getRoot to its own hierarchy.
    View rootView = inflater.inflate(R.layout.zero_browser_debug_activity, null, false);
    // id holds the id most recently tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.zero_browser_bookmark_fake;
      LinearLayout bookmarkFake = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkFake == null) {
        break missingId;
      }

      id = R.id.zero_browser_dialog_test;
      LinearLayout dialogTest = ViewBindings.findChildViewById(rootView, id);
      if (dialogTest == null) {
        break missingId;
      }

      id = R.id.zero_browser_download_fake;
      LinearLayout downloadFake = ViewBindings.findChildViewById(rootView, id);
      if (downloadFake == null) {
        break missingId;
      }

      id = R.id.zero_browser_history_record_fake;
      LinearLayout historyRecordFake = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordFake == null) {
        break missingId;
      }

      id = R.id.zero_browser_local_server_debug;
      // This row container is required by the layout but is not passed on. Only its switch is
      // kept.
      LinearLayout localServerDebug = ViewBindings.findChildViewById(rootView, id);
      if (localServerDebug == null) {
        break missingId;
      }

      id = R.id.zero_browser_new_function_test;
      LinearLayout newFunctionTest = ViewBindings.findChildViewById(rootView, id);
      if (newFunctionTest == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_local_server_debug_switch;
      SwitchCompat localServerDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (localServerDebugSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_new_function_test_switch;
      SwitchCompat newFunctionTestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newFunctionTestSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      // Required too but not stored; the binding exposes only the back view from the title area.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast here without a check, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ZeroBrowserDebugActivityBinding((LinearLayout) rootView, backView, bookmarkFake,
          dialogTest, downloadFake, historyRecordFake, localServerDebugSwitch, newFunctionTestSwitch
          );
    }
    // getResourceName turns the numeric id into its full resource name. If the title bar lookup
    // failed, for example, the message ends in id/zero_browser_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
