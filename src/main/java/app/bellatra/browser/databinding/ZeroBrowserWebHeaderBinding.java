/*
 * Binds an inflated header view whose root is a RelativeLayout, exposing the refresh icon and the
 * title text. Three child lookups run in order, and the title icon must exist but is not kept. The
 * first null lookup leads to an exception naming its ID.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserWebHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind fills both from the root.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView refreshView;

    @NonNull
    public final TextView titleView;

    private ZeroBrowserWebHeaderBinding(@NonNull RelativeLayout rootView,
                                        @NonNull RelativeLayout headerLayout,
                                        @NonNull ImageView refreshView,
                                        @NonNull TextView titleView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.refreshView = refreshView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebHeaderBinding bind(@NonNull View root) {
        // Casting first means a root that is not a RelativeLayout throws ClassCastException before
        // any ID check.
        final RelativeLayout rootView = (RelativeLayout) root;
        int id;
        missingId:
        {
            id = R.id.zero_browser_header_refresh_view;
            ImageView refreshView = ViewBindings.findChildViewById(root, id);
            if (refreshView != null) {
                id = R.id.zero_browser_header_title_icon_view;
                // The title icon is required only for this check; the view is dropped once found.
                ImageView titleIconView = ViewBindings.findChildViewById(root, id);
                if (titleIconView != null) {
                    id = R.id.zero_browser_header_title_view;
                    TextView titleView = ViewBindings.findChildViewById(root, id);
                    if (titleView != null) {
                        return new ZeroBrowserWebHeaderBinding(rootView,
                                rootView,
                                refreshView,
                                titleView);
                    }
                }
            }
        }
        // id is left at the lookup that failed, so the message names that view.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
