/*
 * A view binding that holds no views; its getRoot returns null and nothing inflates it.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserDialogAuthRequestBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
