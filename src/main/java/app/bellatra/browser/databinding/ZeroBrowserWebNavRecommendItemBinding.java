/*
 * A view binding with no view fields, whose getRoot returns null.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ZeroBrowserWebNavRecommendItemBinding implements ViewBinding {

	@Override
	public View getRoot() {
		return null;
	}
}
