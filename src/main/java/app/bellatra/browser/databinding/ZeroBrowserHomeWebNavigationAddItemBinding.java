/*
 * Implements ViewBinding with no fields and no bind method; its getRoot returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserHomeWebNavigationAddItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
