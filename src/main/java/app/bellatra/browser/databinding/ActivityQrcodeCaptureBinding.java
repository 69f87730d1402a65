/*
 * Inflates the QR-code capture layout and checks that its content FrameLayout and TitleBar exist,
 * but keeps only the root LinearLayout. Callers reach the children through getRoot, and inflate
 * throws naming the first required ID that is absent.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.novel.ui.widget.TitleBar;
import app.bellatra.browser.xm.R;

public final class ActivityQrcodeCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityQrcodeCaptureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_qrcode_capture, null, false);
    int id;
    missingId: {
      // Checked before the title bar, so if both are missing the error names fl_content.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityQrcodeCaptureBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
