/*
 * Has no fields and no factory method, and getRoot always returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BookmarkListItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
