/*
 * Inflates the book page layout into a given parent and gathers its header, footer, divider,
 * status bar, background and content text views into final fields. inflate first creates and
 * attaches the root, then looks up each required view by ID in a fixed order. The first lookup
 * that returns null leaves the labeled block, and the remembered ID becomes a NullPointerException
 * naming that resource. The private constructor runs only when every lookup succeeds, so every
 * public field of a returned binding is non-null. getRoot and pageLayout both refer to the
 * inflated root ConstraintLayout.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.novel.ui.book.read.page.ContentTextView;
import app.bellatra.browser.novel.ui.widget.BatteryView;
import app.bellatra.browser.xm.R;

public final class ViewBookPageBinding implements ViewBinding {
    /**
     * Same object as pageLayout; both come from the one cast of the inflated root, and getRoot
     * returns it.
     */
    private final ConstraintLayout rootView;

    public final View backgroundView;

    public final View bottomDivider;

    public final ContentTextView contentTextView;

    public final ConstraintLayout footerLayout;

    /**
     * All six header and footer slots are typed BatteryView. A layout that puts a different view
     * class at one of these IDs fails with ClassCastException at the assignment instead of taking
     * the missing-view path.
     */
    public final BatteryView footerLeftText;

    public final BatteryView footerMiddleText;

    public final BatteryView footerRightText;

    public final ConstraintLayout headerLayout;

    public final BatteryView headerLeftText;

    public final BatteryView headerMiddleText;

    public final BatteryView headerRightText;

    public final ConstraintLayout pageLayout;

    public final FrameLayout statusBar;

    public final View topDivider;

    /**
     * Callers pass the same ConstraintLayout as both rootView and pageLayout.
     */
    private ViewBookPageBinding(ConstraintLayout rootView,
            View backgroundView, View bottomDivider,
            ContentTextView contentTextView, ConstraintLayout footerLayout,
            BatteryView footerLeftText, BatteryView footerMiddleText,
            BatteryView footerRightText, ConstraintLayout headerLayout,
            BatteryView headerLeftText, BatteryView headerMiddleText,
            BatteryView headerRightText, ConstraintLayout pageLayout,
            FrameLayout statusBar, View topDivider) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.bottomDivider = bottomDivider;
        this.contentTextView = contentTextView;
        this.footerLayout = footerLayout;
        this.footerLeftText = footerLeftText;
        this.footerMiddleText = footerMiddleText;
        this.footerRightText = footerRightText;
        this.headerLayout = headerLayout;
        this.headerLeftText = headerLeftText;
        this.headerMiddleText = headerMiddleText;
        this.headerRightText = headerRightText;
        this.pageLayout = pageLayout;
        this.statusBar = statusBar;
        this.topDivider = topDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null because it receives addView. Passing parent to inflate with
     * attachToRoot false lets the inflater build layout params from it without attaching, and the
     * explicit addView then attaches once. Because attachment happens before the lookups, a failed
     * lookup throws with root already added to parent.
     */
    public static ViewBookPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_book_page, parent, false);
        parent.addView(root);
        // The existing comment holds only because id is assigned before each lookup and not after;
        // moving an assignment below its lookup would make the error report the previous view's
        // name.
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            id = R.id.content_text_view;
            // findChildViewById searches the views below root, not root itself, and returns null
            // when nothing matches.
            ContentTextView contentTextView = ViewBindings.findChildViewById(root, id);
            if (contentTextView == null) {
                break missingId;
            }
            id = R.id.ll_footer;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.ll_header;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.tv_footer_left;
            BatteryView footerLeftText = ViewBindings.findChildViewById(root, id);
            if (footerLeftText == null) {
                break missingId;
            }
            id = R.id.tv_footer_middle;
            BatteryView footerMiddleText = ViewBindings.findChildViewById(root, id);
            if (footerMiddleText == null) {
                break missingId;
            }
            id = R.id.tv_footer_right;
            BatteryView footerRightText = ViewBindings.findChildViewById(root, id);
            if (footerRightText == null) {
                break missingId;
            }
            id = R.id.tv_header_left;
            BatteryView headerLeftText = ViewBindings.findChildViewById(root, id);
            if (headerLeftText == null) {
                break missingId;
            }
            id = R.id.tv_header_middle;
            BatteryView headerMiddleText = ViewBindings.findChildViewById(root, id);
            if (headerMiddleText == null) {
                break missingId;
            }
            id = R.id.tv_header_right;
            BatteryView headerRightText = ViewBindings.findChildViewById(root, id);
            if (headerRightText == null) {
                break missingId;
            }
            id = R.id.vw_bg;
            View backgroundView = ViewBindings.findChildViewById(root, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.vw_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) {
                break missingId;
            }
            // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the eleven lookups above have passed.
            ConstraintLayout pageLayout = (ConstraintLayout) root;
            id = R.id.vw_status_bar;
            FrameLayout statusBar = ViewBindings.findChildViewById(root, id);
            if (statusBar == null) {
                break missingId;
            }
            id = R.id.vw_top_divider;
            View topDivider = ViewBindings.findChildViewById(root, id);
            if (topDivider == null) {
                break missingId;
            }
            // pageLayout is passed twice, once as rootView and once as pageLayout.
            return new ViewBookPageBinding(pageLayout, backgroundView, bottomDivider,
                    contentTextView, footerLayout, footerLeftText, footerMiddleText, footerRightText,
                    headerLayout, headerLeftText, headerMiddleText, headerRightText, pageLayout,
                    statusBar, topDivider);
        }
        // Worked example: if ll_footer is absent, id still holds R.id.ll_footer, and the message
        // ends with that resource's full name in package:id/ll_footer form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
