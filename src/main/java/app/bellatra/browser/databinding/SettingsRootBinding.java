/*
 * An empty ViewBinding whose getRoot always returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SettingsRootBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
