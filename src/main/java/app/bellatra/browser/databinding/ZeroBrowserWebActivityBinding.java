/*
 * Inflates the web activity layout without a parent and binds its back button, title text and web
 * content container, after confirming that each required ID, including the title bar container, is
 * present. The lookups run in order, and the first null sends control past the labelled block to
 * an exception naming that ID.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserWebActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout webContentLayout;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final TextView titleTextView;

    private ZeroBrowserWebActivityBinding(@NonNull LinearLayout rootView,
                                          @NonNull FrameLayout webContentLayout,
                                          @NonNull ImageView backView,
                                          @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.webContentLayout = webContentLayout;
        this.backView = backView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, layout parameters on the root element are not
        // resolved against any container, and the caller must attach getRoot itself.
        final View root = inflater.inflate(R.layout.zero_browser_web_activity, null, false);
        int id;
        missingId:
        {
            id = R.id.fl_web_content;
            FrameLayout flWebContent = ViewBindings.findChildViewById(root, id);
            if (flWebContent != null) {
                // The cast happens after the content lookup, so a root that is not a LinearLayout
                // only surfaces as ClassCastException once fl_web_content has been found.
                final LinearLayout rootView = (LinearLayout) root;
                id = R.id.zero_browser_back_view;
                ImageView backView = ViewBindings.findChildViewById(root, id);
                if (backView != null) {
                    id = R.id.zero_browser_title_bar;
                    // The title bar container is required for binding to succeed but is only
                    // checked, not stored in the binding.
                    RelativeLayout titleBar = ViewBindings.findChildViewById(root, id);
                    if (titleBar != null) {
                        id = R.id.zero_browser_title_text;
                        TextView titleText = ViewBindings.findChildViewById(root, id);
                        if (titleText != null) {
                            return new ZeroBrowserWebActivityBinding(rootView,
                                    flWebContent,
                                    backView,
                                    titleText);
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names the first missing
        // view.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
