/*
 * Implements ViewBinding without holding any views, and getRoot always returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserPrivacyDialogBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
