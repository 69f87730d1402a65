/*
 * Implements a dialog dismiss callback whose body does nothing, so closing the dialog runs no
 * extra work.
 */
package app.bellatra.browser.main.common.views.dialog;

import android.content.DialogInterface;

public final class WebNavigationDismissListener implements DialogInterface.OnDismissListener {
  @Override
  public final void onDismiss(DialogInterface dialog) {
    // No-op
  }
}
