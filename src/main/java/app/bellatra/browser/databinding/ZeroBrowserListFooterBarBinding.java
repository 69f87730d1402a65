/*
 * Binds a list footer bar layout whose root is a RelativeLayout. bind finds the delete, delete-all
 * and select-all text views by id, in that order, and stores them with the root. The root is
 * stored twice, as rootView and as zeroBrowserListEditFooterBar, so both refer to one object. A
 * missing id ends bind with a NullPointerException naming it.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserListFooterBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView deleteAllButton;

  @NonNull
  public final RelativeLayout zeroBrowserListEditFooterBar;

  @NonNull
  public final TextView selectAllButton;

  private ZeroBrowserListFooterBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteButton, @NonNull TextView deleteAllButton,
      @NonNull RelativeLayout footerLayout, @NonNull TextView selectAllButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteAllButton = deleteAllButton;
    this.zeroBrowserListEditFooterBar = footerLayout;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserListFooterBarBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which the throw below reports.
    int id;
    missingId: {
      id = R.id.zero_browser_list_delete;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_list_delete_all;
      TextView deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      // The root itself serves as the footer layout, so no lookup happens and id is left
      // unchanged. A root that is not a RelativeLayout throws ClassCastException here, once the
      // first two lookups have succeeded.
      RelativeLayout footerLayout = (RelativeLayout) rootView;

      id = R.id.zero_browser_list_select_all;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      return new ZeroBrowserListFooterBarBinding((RelativeLayout) rootView, deleteButton,
          deleteAllButton, footerLayout, selectAllButton);
    }
    // For example, if only the select-all view is missing, the two delete lookups pass, id holds
    // R.id.zero_browser_list_select_all, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
