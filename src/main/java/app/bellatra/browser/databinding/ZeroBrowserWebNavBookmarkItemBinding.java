/*
 * Implements ViewBinding without holding any views and without a bind or inflate method.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * <h3>书签的item</h3>
 */
public final class ZeroBrowserWebNavBookmarkItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
