/*
 * Binds the inflated reading-style dialog, keeping four DetailSeekBars, the page-animation
 * RadioGroup, a style RecyclerView and two labels. bind requires fifteen child views, including
 * five ThemeRadioNoButtons and two plain Views that are checked but not stored. It throws naming
 * the first one that is absent. The root LinearLayout is stored twice, as the private rootView and
 * as the public container field, so both refer to the same object.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.common.lib.theme.view.ThemeRadioNoButton;
import app.bellatra.browser.novel.ui.widget.DetailSeekBar;
import app.bellatra.browser.xm.R;

public final class DialogReadBookStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailSeekBar dsbLineSize;

  @NonNull
  public final DetailSeekBar dsbParagraphSpacing;

  @NonNull
  public final DetailSeekBar dsbTextLetterSpacing;

  @NonNull
  public final DetailSeekBar dsbTextSize;

  @NonNull
  public final RadioGroup rgPageAnim;

  /**
   * Same object as the private rootView, offered publicly so callers get the root typed as
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvBgTs;

  @NonNull
  public final TextView tvPageAnim;

  /**
   * The parameters put four DetailSeekBars together and two TextViews at the end. bind must pass
   * them in the same order, since a swap between same-typed views compiles silently.
   */
  private DialogReadBookStyleBinding(@NonNull LinearLayout rootView,
      @NonNull DetailSeekBar dsbLineSize, @NonNull DetailSeekBar dsbParagraphSpacing,
      @NonNull DetailSeekBar dsbTextLetterSpacing, @NonNull DetailSeekBar dsbTextSize,
      @NonNull RadioGroup rgPageAnim, @NonNull LinearLayout container,
      @NonNull RecyclerView rvStyle, @NonNull TextView tvBgTs, @NonNull TextView tvPageAnim) {
    this.rootView = rootView;
    this.dsbLineSize = dsbLineSize;
    this.dsbParagraphSpacing = dsbParagraphSpacing;
    this.dsbTextLetterSpacing = dsbTextLetterSpacing;
    this.dsbTextSize = dsbTextSize;
    this.rgPageAnim = rgPageAnim;
    this.container = container;
    this.rvStyle = rvStyle;
    this.tvBgTs = tvBgTs;
    this.tvPageAnim = tvPageAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadBookStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dsb_line_size;
      DetailSeekBar dsbLineSize = ViewBindings.findChildViewById(rootView, id);
      if (dsbLineSize == null) {
        break missingId;
      }

      id = R.id.dsb_paragraph_spacing;
      DetailSeekBar dsbParagraphSpacing = ViewBindings.findChildViewById(rootView, id);
      if (dsbParagraphSpacing == null) {
        break missingId;
      }

      id = R.id.dsb_text_letter_spacing;
      DetailSeekBar dsbTextLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (dsbTextLetterSpacing == null) {
        break missingId;
      }

      id = R.id.dsb_text_size;
      DetailSeekBar dsbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (dsbTextSize == null) {
        break missingId;
      }

      // The five radio buttons are only checked for presence; a layout missing any of them makes
      // bind throw even though no field would hold it.
      id = R.id.rb_anim0;
      ThemeRadioNoButton rbAnim0 = ViewBindings.findChildViewById(rootView, id);
      if (rbAnim0 == null) {
        break missingId;
      }

      id = R.id.rb_anim1;
      ThemeRadioNoButton rbAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAnim1 == null) {
        break missingId;
      }

      id = R.id.rb_no_anim;
      ThemeRadioNoButton rbNoAnim = ViewBindings.findChildViewById(rootView, id);
      if (rbNoAnim == null) {
        break missingId;
      }

      id = R.id.rb_scroll_anim;
      ThemeRadioNoButton rbScrollAnim = ViewBindings.findChildViewById(rootView, id);
      if (rbScrollAnim == null) {
        break missingId;
      }

      id = R.id.rb_simulation_anim;
      ThemeRadioNoButton rbSimulationAnim = ViewBindings.findChildViewById(rootView, id);
      if (rbSimulationAnim == null) {
        break missingId;
      }

      // Looked up after its radio buttons, so a layout lacking both a button and the group reports
      // the button's ID.
      id = R.id.rg_page_anim;
      RadioGroup rgPageAnim = ViewBindings.findChildViewById(rootView, id);
      if (rgPageAnim == null) {
        break missingId;
      }

      // No lookup here because findChildViewById searches below the root. The root itself is
      // obtained by casting, which throws ClassCastException if it is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_bg_ts;
      TextView tvBgTs = ViewBindings.findChildViewById(rootView, id);
      if (tvBgTs == null) {
        break missingId;
      }

      id = R.id.tv_page_anim;
      TextView tvPageAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAnim == null) {
        break missingId;
      }

      // These last two checks need only a plain View because only existence matters; either one
      // missing ends bind with its ID in the message.
      id = R.id.vw_bg_fg;
      View vwBgFg = ViewBindings.findChildViewById(rootView, id);
      if (vwBgFg == null) {
        break missingId;
      }

      id = R.id.vw_bg_fg1;
      View vwBgFg1 = ViewBindings.findChildViewById(rootView, id);
      if (vwBgFg1 == null) {
        break missingId;
      }

      // container is passed twice, filling both rootView and the container field with the root.
      return new DialogReadBookStyleBinding(container, dsbLineSize, dsbParagraphSpacing,
          dsbTextLetterSpacing, dsbTextSize, rgPageAnim, container, rvStyle, tvBgTs, tvPageAnim);
    }
    // Reached only through a break, so id is the first ID, in the order above, whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
