/*
 * Binds the read menu layout. inflate builds the view tree, appends it to the given parent, looks
 * up each required child by ID in a fixed order, and hands the found views to the private
 * constructor. The nested footer view is wrapped through
 * ZeroBrowserReadBookFooterViewBinding.bind, so the footer's own required IDs are checked as well.
 * If any lookup returns null, control leaves the labelled block and an exception naming the first
 * missing ID is thrown, so a partial binding is never returned.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.novel.ui.widget.TitleBar;
import app.bellatra.browser.xm.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from inflate, so every public field is non-null once a caller holds one.
 */
public final class ZeroBrowserViewReadMenuBinding implements ViewBinding {
    /**
     * This is the inflated layout root, cast from the View that inflate returned; getRoot hands it
     * back.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView autoReadView;

    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final TextView chapterNameView;

    @NonNull
    public final FloatingActionButton readAloudButton;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView nextView;

    @NonNull
    public final TextView previousView;

    @NonNull
    public final View menuBackground;

    /**
     * This is a child binding built from the footer view, not a View itself; callers reach the
     * footer's views through its own fields.
     */
    @NonNull
    public final ZeroBrowserReadBookFooterViewBinding footer;

    private ZeroBrowserViewReadMenuBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView autoReadView,
                                           @NonNull LinearLayout bottomMenu,
                                           @NonNull TextView chapterNameView,
                                           @NonNull FloatingActionButton readAloudButton,
                                           @NonNull TitleBar titleBar,
                                           @NonNull TextView nextView,
                                           @NonNull TextView previousView,
                                           @NonNull View menuBackground,
                                           @NonNull ZeroBrowserReadBookFooterViewBinding footer) {
        this.rootView = rootView;
        this.autoReadView = autoReadView;
        this.bottomMenu = bottomMenu;
        this.chapterNameView = chapterNameView;
        this.readAloudButton = readAloudButton;
        this.titleBar = titleBar;
        this.nextView = nextView;
        this.previousView = previousView;
        this.menuBackground = menuBackground;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserViewReadMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because attachToRoot is false, inflate returns the layout root itself rather than
        // parent. The next line attaches it, and addView dereferences parent, so parent cannot be
        // null here.
        View root = inflater.inflate(R.layout.zero_browser_view_read_menu, parent, false);
        parent.addView(root);
        // id always holds the ID of the lookup being attempted, so after a failed check it names
        // the view that was missing.
        int id;
        // Each failed null check falls out of this labelled block. Reaching the block's end means
        // a lookup failed; only the full success path returns from inside.
        missingId:
        {
            id = R.id.auto_read;
            TextView autoReadView = ViewBindings.findChildViewById(root, id);
            if (autoReadView != null) {
                id = R.id.bottom_menu;
                LinearLayout bottomMenu = ViewBindings.findChildViewById(root, id);
                if (bottomMenu != null) {
                    id = R.id.chapter_name;
                    TextView chapterNameView = ViewBindings.findChildViewById(root, id);
                    if (chapterNameView != null) {
                        // ll_floating_button must exist for binding to succeed, but the view found
                        // here is not stored in any field.
                        id = R.id.ll_floating_button;
                        LinearLayout llFloatingButton = ViewBindings.findChildViewById(root, id);
                        if (llFloatingButton != null) {
                            id = R.id.read_aloud;
                            FloatingActionButton readAloudButton = ViewBindings.findChildViewById(root, id);
                            if (readAloudButton != null) {
                                id = R.id.title_bar;
                                TitleBar titleBar = ViewBindings.findChildViewById(root, id);
                                if (titleBar != null) {
                                    id = R.id.tv_next;
                                    TextView nextView = ViewBindings.findChildViewById(root, id);
                                    if (nextView != null) {
                                        id = R.id.tv_pre;
                                        TextView previousView = ViewBindings.findChildViewById(root, id);
                                        if (previousView != null) {
                                            id = R.id.vw_menu_bg;
                                            View menuBackground = ViewBindings.findChildViewById(root, id);
                                            if (menuBackground != null) {
                                                // The cast comes only after the earlier lookups
                                                // pass, so a root that is not a ConstraintLayout
                                                // throws ClassCastException here rather than the
                                                // missing-view exception.
                                                ConstraintLayout rootView = (ConstraintLayout) root;
                                                id = R.id.zero_browser_read_book_footer_view;
                                                View zeroBrowserReadBookFooterView = ViewBindings.findChildViewById(root, id);
                                                if (zeroBrowserReadBookFooterView != null) {
                                                    // This delegates to the footer binding's bind, which
                                                    // can itself throw for IDs missing inside the footer
                                                    // layout.
                                                    ZeroBrowserReadBookFooterViewBinding footer = ZeroBrowserReadBookFooterViewBinding.bind(zeroBrowserReadBookFooterView);
                                                    return new ZeroBrowserViewReadMenuBinding(rootView, autoReadView,
                                                            bottomMenu, chapterNameView,
                                                            readAloudButton, titleBar,
                                                            nextView, previousView,
                                                            menuBackground, footer);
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
        // getResourceName gives the package:type/entry form. For example, a missing title_bar
        // yields a message ending in the package name followed by :id/title_bar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
