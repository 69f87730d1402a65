/*
 * Binds a novel category fragment layout: a RelativeLayout root with one RecyclerView found by the
 * id hot_novel_list. bind performs that single lookup, then casts the root. A missing list throws
 * a NullPointerException naming the id.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserNovelCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No adapter or layout manager is set on this list here.
   */
  @NonNull
  public final RecyclerView hotNovelList;

  private ZeroBrowserNovelCategoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hotNovelList) {
    this.rootView = rootView;
    this.hotNovelList = hotNovelList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserNovelCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_novel_list;
      RecyclerView hotNovelList = ViewBindings.findChildViewById(rootView, id);
      if (hotNovelList == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, after the
      // list has been found.
      return new ZeroBrowserNovelCategoryFragmentBinding((RelativeLayout) rootView, hotNovelList);
    }
    // Reached only when the list lookup returned null, so the message always names
    // hot_novel_list's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
