/*
 * Implements ViewBinding with no views and no bind method; getRoot returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserHomePageShowItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
