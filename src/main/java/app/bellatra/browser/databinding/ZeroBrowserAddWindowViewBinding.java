/*
 * Implements ViewBinding holding no view references; getRoot always returns null to callers.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserAddWindowViewBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
