/*
 * Inflates a read-style list item whose entire layout is a single CircleImageView, so rootView and
 * styleImage are the same object. No child lookups occur: inflate only checks the inflated view
 * for null and casts it.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.bellatra.browser.novel.ui.widget.image.CircleImageView;
import app.bellatra.browser.xm.R;

public final class ItemReadStyleBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView styleImage;

  private ItemReadStyleBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView styleImage) {
    this.rootView = rootView;
    this.styleImage = styleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadStyleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_read_style, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a CircleImageView.
    CircleImageView styleImage = (CircleImageView) rootView;

    return new ItemReadStyleBinding(styleImage, styleImage);
  }
}
