/*
 * Wraps an already inflated footer view so callers reach its layouts through typed fields. bind
 * casts the root to LinearLayout, then checks sixteen child IDs in a fixed order; seven of the
 * found views are kept, and the rest only have to exist. The root itself fills both rootView and
 * contentLayout. The first lookup that returns null ends the labelled block, and the exception
 * that follows names that ID. ZeroBrowserWebFragmentBinding calls this method for its footer
 * child.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

/**
 * Only bind creates instances, so each field is non-null once a binding exists.
 */
public final class ZeroBrowserWebFooterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout moreLayout;

    @NonNull
    public final RelativeLayout addWindowLayout;

    /**
     * This is the only TextView kept in the binding; the other text views found in bind are
     * checked and then discarded.
     */
    @NonNull
    public final TextView addWindowNumView;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout forwardLayout;

    /**
     * This is the only icon kept; the back, add-window and more icons are checked in bind but not
     * stored.
     */
    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final RelativeLayout homeLayout;

    /**
     * Parameter order differs from field order: forwardIcon comes first and addWindowNumView last.
     * Argument positions at the call in bind must follow this list, not the field declarations.
     */
    private ZeroBrowserWebFooterViewBinding(@NonNull ImageView forwardIcon,
                                            @NonNull LinearLayout rootView,
                                            @NonNull LinearLayout contentLayout,
                                            @NonNull RelativeLayout moreLayout,
                                            @NonNull RelativeLayout addWindowLayout,
                                            @NonNull RelativeLayout backLayout,
                                            @NonNull RelativeLayout forwardLayout,
                                            @NonNull RelativeLayout homeLayout,
                                            @NonNull TextView addWindowNumView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.moreLayout = moreLayout;
        this.addWindowLayout = addWindowLayout;
        this.addWindowNumView = addWindowNumView;
        this.backLayout = backLayout;
        this.forwardLayout = forwardLayout;
        this.forwardIcon = forwardIcon;
        this.homeLayout = homeLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebFooterViewBinding bind(@NonNull View root) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any ID is checked.
        final LinearLayout rootView = (LinearLayout) root;
        // id is updated before every lookup so that, on failure, it holds the ID that was not
        // found.
        int id;
        // Each failed null check skips the rest of the nesting and falls through to the code after
        // this block.
        missingId:
        {
            // This view is found but not stored; this and the other unkept lookups still make
            // binding fail when the view is absent.
            id = R.id.zero_browser_main_footer_add_window_txt;
            TextView addWindowTxt = ViewBindings.findChildViewById(root, id);
            if (addWindowTxt != null) {
                id = R.id.zero_browser_main_footer_more;
                RelativeLayout moreLayout = ViewBindings.findChildViewById(root, id);
                if (moreLayout != null) {
                    id = R.id.zero_browser_main_footer_more_ic;
                    ImageView moreIcon = ViewBindings.findChildViewById(root, id);
                    if (moreIcon != null) {
                        id = R.id.zero_browser_main_footer_more_txt;
                        TextView moreTxt = ViewBindings.findChildViewById(root, id);
                        if (moreTxt != null) {
                            id = R.id.zero_browser_web_footer_add_window;
                            RelativeLayout addWindowLayout = ViewBindings.findChildViewById(root, id);
                            if (addWindowLayout != null) {
                                id = R.id.zero_browser_web_footer_add_window_ic;
                                ImageView addWindowIcon = ViewBindings.findChildViewById(root, id);
                                if (addWindowIcon != null) {
                                    id = R.id.zero_browser_web_footer_add_window_num;
                                    TextView addWindowNum = ViewBindings.findChildViewById(root, id);
                                    if (addWindowNum != null) {
                                        id = R.id.zero_browser_web_footer_back;
                                        RelativeLayout backLayout = ViewBindings.findChildViewById(root, id);
                                        if (backLayout != null) {
                                            id = R.id.zero_browser_web_footer_back_ic;
                                            ImageView backIcon = ViewBindings.findChildViewById(root, id);
                                            if (backIcon != null) {
                                                id = R.id.zero_browser_web_footer_back_txt;
                                                TextView backTxt = ViewBindings.findChildViewById(root, id);
                                                if (backTxt != null) {
                                                    id = R.id.zero_browser_web_footer_forward;
                                                    RelativeLayout forwardLayout = ViewBindings.findChildViewById(root, id);
                                                    if (forwardLayout != null) {
                                                        id = R.id.zero_browser_web_footer_forward_ic;
                                                        ImageView forwardIcon = ViewBindings.findChildViewById(root, id);
                                                        if (forwardIcon != null) {
                                                            id = R.id.zero_browser_web_footer_forward_txt;
                                                            TextView forwardTxt = ViewBindings.findChildViewById(root, id);
                                                            if (forwardTxt != null) {
                                                                id = R.id.zero_browser_web_footer_home;
                                                                RelativeLayout homeLayout = ViewBindings.findChildViewById(root, id);
                                                                if (homeLayout != null) {
                                                                    // Both the main-footer and web-footer more icon IDs
                                                                    // are required, so a layout missing either one fails
                                                                    // the bind.
                                                                    id = R.id.zero_browser_web_footer_more_ic;
                                                                    ImageView moreIcon2 = ViewBindings.findChildViewById(root, id);
                                                                    if (moreIcon2 != null) {
                                                                        id = R.id.zero_browser_web_footer_more_txt;
                                                                        TextView moreTxt2 = ViewBindings.findChildViewById(root, id);
                                                                        if (moreTxt2 != null) {
                                                                            // rootView is passed twice, which fills both
                                                                            // rootView and contentLayout with the same
                                                                            // LinearLayout.
                                                                            return new ZeroBrowserWebFooterViewBinding(forwardIcon,
                                                                                    rootView, rootView,
                                                                                    moreLayout, addWindowLayout,
                                                                                    backLayout, forwardLayout,
                                                                                    homeLayout, addWindowNum);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every ID up to zero_browser_web_footer_home is found but that one is absent,
        // id still equals it, and the message ends with id/zero_browser_web_footer_home.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
