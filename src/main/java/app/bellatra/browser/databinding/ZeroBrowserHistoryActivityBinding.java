/*
 * Inflates the history screen layout and keeps only its RelativeLayout root and back button.
 * inflate requires the main content frame first and then the back view. Whichever is missing first
 * is named in the NullPointerException. The content frame is checked but not stored in the
 * binding.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backView;

  private ZeroBrowserHistoryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backView) {
    this.rootView = rootView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserHistoryActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything until the caller adds
    // it.
    View rootView = inflater.inflate(R.layout.zero_browser_history_activity, null, false);
    int id;
    missingId: {
      // This is checked first: if both views are missing, the error names fl_main_content.
      id = R.id.fl_main_content;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // The cast is unchecked, so the layout's root must be a RelativeLayout or this throws
      // ClassCastException.
      return new ZeroBrowserHistoryActivityBinding((RelativeLayout) rootView, backView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
