/*
 * Wraps an existing home footer view and exposes the footer buttons, three of their icons and the
 * window count text. bind walks the ids button by button: add-window, home, more, personal and
 * reader, each as container, icon and label, with the count text inside the add-window group. The
 * first id not found stops the walk and is thrown by resource name in a NullPointerException.
 * Every _txt label and the add-window and more icons are discarded once checked.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

/**
 * Binds an existing footer view. All sixteen ids must be found, although the icon and text views
 * of several buttons are not exposed. footerContainer is the root itself.
 */
public final class ZeroBrowserHomeFooterViewBinding implements ViewBinding {
  /**
   * This is the same object as footerContainer; both hold the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the _num view that shows the count beside the add-window button, not its _txt label.
   */
  @NonNull
  public final TextView addWindowNumText;

  @NonNull
  public final RelativeLayout homeButton;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final RelativeLayout moreButton;

  @NonNull
  public final RelativeLayout personalButton;

  @NonNull
  public final ImageView personalIcon;

  @NonNull
  public final RelativeLayout readerButton;

  @NonNull
  public final ImageView readerIcon;

  /**
   * A public alias for the private root, so callers get a LinearLayout without casting getRoot.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final RelativeLayout addWindowButton;

  /**
   * The parameter order does not follow the lookup order, and addWindowButton comes last, after
   * footerContainer. A new field must be placed to match in both this signature and the call in
   * bind.
   */
  private ZeroBrowserHomeFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addWindowNumText, @NonNull RelativeLayout homeButton,
      @NonNull ImageView homeIcon, @NonNull RelativeLayout moreButton,
      @NonNull RelativeLayout personalButton, @NonNull ImageView personalIcon,
      @NonNull RelativeLayout readerButton, @NonNull ImageView readerIcon,
      @NonNull LinearLayout footerContainer, @NonNull RelativeLayout addWindowButton) {
    this.rootView = rootView;
    this.addWindowNumText = addWindowNumText;
    this.homeButton = homeButton;
    this.homeIcon = homeIcon;
    this.moreButton = moreButton;
    this.personalButton = personalButton;
    this.personalIcon = personalIcon;
    this.readerButton = readerButton;
    this.readerIcon = readerIcon;
    this.footerContainer = footerContainer;
    this.addWindowButton = addWindowButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserHomeFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is looked up first, so if the whole footer is absent, the error names
      // zero_browser_main_footer_add_window.
      id = R.id.zero_browser_main_footer_add_window;
      RelativeLayout addWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (addWindowButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_add_window_ic;
      // Checked and then dropped; the add-window icon is not exposed.
      ImageView addWindowIc = ViewBindings.findChildViewById(rootView, id);
      if (addWindowIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_add_window_num;
      TextView addWindowNum = ViewBindings.findChildViewById(rootView, id);
      if (addWindowNum == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_add_window_txt;
      // The label is required even though no field keeps it.
      TextView addWindowTxt = ViewBindings.findChildViewById(rootView, id);
      if (addWindowTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_home;
      RelativeLayout homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_home_ic;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_home_txt;
      TextView homeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_more;
      RelativeLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // Neither the icon nor the label of the more button is exposed; both are only checked.
      id = R.id.zero_browser_main_footer_more_ic;
      ImageView moreIc = ViewBindings.findChildViewById(rootView, id);
      if (moreIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_more_txt;
      TextView moreTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_personal;
      RelativeLayout personalButton = ViewBindings.findChildViewById(rootView, id);
      if (personalButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_personal_ic;
      ImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_personal_txt;
      TextView personalTxt = ViewBindings.findChildViewById(rootView, id);
      if (personalTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_reader;
      RelativeLayout readerButton = ViewBindings.findChildViewById(rootView, id);
      if (readerButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_reader_ic;
      ImageView readerIcon = ViewBindings.findChildViewById(rootView, id);
      if (readerIcon == null) {
        break missingId;
      }

      id = R.id.zero_browser_main_footer_reader_txt;
      TextView readerTxt = ViewBindings.findChildViewById(rootView, id);
      if (readerTxt == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, after every lookup has passed.
      LinearLayout footerContainer = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as footerContainer.
      return new ZeroBrowserHomeFooterViewBinding((LinearLayout) rootView, addWindowNum,
          homeButton, homeIcon, moreButton, personalButton, personalIcon, readerButton, readerIcon,
          footerContainer, addWindowButton);
    }
    // id is assigned before each lookup, so it still holds the failing id when control reaches
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
