/*
 * Holds no views: getRoot returns null, so callers get no layout from this binding.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTranslucenceBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
