/*
 * Binds the main fragment layout: a LinearLayout root holding a content FrameLayout and a footer
 * view. bind finds the content frame, casts the root, then finds the footer and binds it through
 * ZeroBrowserHomeFooterViewBinding.bind, keeping that binding as footerView. A missing id throws a
 * NullPointerException naming it.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ZeroBrowserHomeFooterViewBinding footerView;

  private ZeroBrowserMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ZeroBrowserHomeFooterViewBinding footerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The main activity binding uses the same id. Each lookup searches only below the root it is
      // given, so the two searches stay separate.
      id = R.id.fl_main_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after the
      // content frame has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.zero_browser_main_footer_view;
      // This is fetched as a plain View and handed whole to the footer binding below.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Whatever that nested bind throws propagates out of this method without being caught.
      ZeroBrowserHomeFooterViewBinding binding_footerView = ZeroBrowserHomeFooterViewBinding.bind(footerView);

      return new ZeroBrowserMainFragmentBinding(rootLayout, contentFrame, binding_footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
