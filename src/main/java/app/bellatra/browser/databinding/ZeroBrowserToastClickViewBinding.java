/*
 * Implements ViewBinding with no bound views, and getRoot returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserToastClickViewBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
