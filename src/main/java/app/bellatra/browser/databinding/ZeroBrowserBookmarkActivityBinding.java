/*
 * Inflates the bookmark activity layout with no parent and exposes its LinearLayout root and back
 * button. Three IDs must be present, though only the back view is kept. A missing one produces a
 * NullPointerException naming that resource.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserBookmarkActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView backView;

    private ZeroBrowserBookmarkActivityBinding(LinearLayout rootView,
            ImageView backView) {
        this.rootView = rootView;
        this.backView = backView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent means no parent layout params are applied, and the returned
     * root is attached to nothing.
     */
    public static ZeroBrowserBookmarkActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.zero_browser_bookmark_activity, null, false);
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            // The main content frame here and the title bar below are looked up only to require
            // their presence; neither is stored in the binding.
            id = R.id.fl_main_content;
            FrameLayout mainContent = ViewBindings.findChildViewById(root, id);
            if (mainContent == null) {
                break missingId;
            }
            // The cast sits between lookups. A missing fl_main_content is reported first, while a
            // wrong root type fails here before the back view is checked.
            LinearLayout rootView = (LinearLayout) root;
            id = R.id.zero_browser_back_view;
            ImageView backView = ViewBindings.findChildViewById(root, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.zero_browser_title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ZeroBrowserBookmarkActivityBinding(rootView, backView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
