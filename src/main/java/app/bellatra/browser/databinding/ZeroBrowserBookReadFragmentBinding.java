/*
 * Wraps an already inflated read fragment view, pulling out the navigation bar, read menu and read
 * view by ID. bind inflates nothing. It checks the three IDs in order, throws a
 * NullPointerException naming the first one that is missing, and otherwise casts the root to
 * FrameLayout for getRoot.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.read.view.ReadMenu;
import app.bellatra.browser.novel.ui.book.read.page.ReadView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserBookReadFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Kept as a plain View, so no particular view class is required at this ID.
     */
    public final View navigationBar;

    public final ReadMenu readMenu;

    public final ReadView readView;

    private ZeroBrowserBookReadFragmentBinding(FrameLayout rootView,
            View navigationBar, ReadMenu readMenu, ReadView readView) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.readMenu = readMenu;
        this.readView = readView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be non-null and a FrameLayout. The cast runs only after all three views are
     * found, so a missing view is reported before a wrong root type. Example: with read_menu
     * absent, id still holds R.id.read_menu and the message names it.
     */
    public static ZeroBrowserBookReadFragmentBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.read_menu;
            ReadMenu readMenu = ViewBindings.findChildViewById(rootView, id);
            if (readMenu == null) {
                break missingId;
            }
            id = R.id.read_view;
            ReadView readView = ViewBindings.findChildViewById(rootView, id);
            if (readView == null) {
                break missingId;
            }
            return new ZeroBrowserBookReadFragmentBinding((FrameLayout) rootView, navigationBar,
                    readMenu, readView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
