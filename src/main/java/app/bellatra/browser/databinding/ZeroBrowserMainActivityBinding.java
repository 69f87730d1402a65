/*
 * Inflates the main activity layout and binds it. inflate builds the view tree, finds the content
 * FrameLayout, then finds the window manager view and binds it through
 * ZeroBrowserMainWindowManagerViewBinding.bind, keeping that nested binding as a field. The
 * inflated root must be a FrameLayout. A missing id raises a NullPointerException naming it.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This is a whole nested binding, not a single view, so its own fields are reached through it.
   */
  @NonNull
  public final ZeroBrowserMainWindowManagerViewBinding windowManagerView;

  private ZeroBrowserMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull ZeroBrowserMainWindowManagerViewBinding windowManagerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.windowManagerView = windowManagerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the tree is created detached. The caller
    // must attach getRoot itself.
    View root = inflater.inflate(R.layout.zero_browser_main_activity, null, false);
    int id;
    missingId: {
      id = R.id.fl_main_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast comes after the content frame lookup, so a root of the wrong type fails with
      // ClassCastException only once that frame is found.
      FrameLayout rootView = (FrameLayout) root;

      id = R.id.zero_browser_window_manager_view_layout;
      // This is found as a plain View because its children are resolved by the nested bind, not
      // here.
      View windowManagerView = ViewBindings.findChildViewById(root, id);
      if (windowManagerView == null) {
        break missingId;
      }
      // The nested bind has no catch around it, so anything it throws, including a missing-view
      // exception for an id inside that sub-layout, leaves this method unchanged.
      ZeroBrowserMainWindowManagerViewBinding binding_windowManagerView = ZeroBrowserMainWindowManagerViewBinding.bind(windowManagerView);

      return new ZeroBrowserMainActivityBinding(rootView, contentFrame, binding_windowManagerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
