/*
 * Inflates one chapter-list row and keeps its ivChecked ImageView, two TextViews and the row root.
 * inflate uses the given parent only for layout parameters and leaves attaching to the caller. It
 * throws naming the first missing child. The root ConstraintLayout fills both rootView and the
 * public contentLayout field.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvTag;

  private ItemChapterListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvChapterName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.contentLayout = contentLayout;
    this.tvChapterName = tvChapterName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the row is returned unattached. parent may be null, in which case
    // the layout_ attributes on the XML root are dropped.
    View rootView = inflater.inflate(R.layout.item_chapter_list, parent, false);
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only beneath it,
      // so contentLayout is the same object as rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // contentLayout goes in twice, once as the root and once as the content field.
      return new ItemChapterListBinding(contentLayout, ivChecked, contentLayout,
          tvChapterName, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
