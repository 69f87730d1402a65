/*
 * Implements ViewBinding with no view references and no bind or inflate method to create it from a
 * layout.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * <h3>浏览记录的item</h3>
 */
public final class ZeroBrowserWebNavBrowserHistoryItemBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
