/*
 * Binds an inflated dialog layout that has a tab strip and a ViewPager2 under a RelativeLayout
 * root. bind looks up the tab layout, then the pager, and throws naming whichever ID was not
 * found.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.bellatra.browser.xm.R;

import com.flyco.tablayout.SlidingTabLayout2;

/**
 * <h3>导航栏</h3>
 */
public final class ZeroBrowserWebNavDialogFragmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SlidingTabLayout2 tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ZeroBrowserWebNavDialogFragmentBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull SlidingTabLayout2 tabLayout,
                                                   @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebNavDialogFragmentBinding bind(@NonNull View root) {
        // This method has no labelled block, but a failure still reaches the throw. id is
        // reassigned only after the tab layout is found, so it names the first missing view.
        int id = R.id.tab_layout;
        SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout != null) {
            // The cast happens only after the tab layout lookup succeeds, so a wrong root type
            // shows up as ClassCastException at this point.
            RelativeLayout rootView = (RelativeLayout) root;
            id = R.id.view_pager;

            ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
            if (viewPager2 != null) {
                return new ZeroBrowserWebNavDialogFragmentBinding(rootView,
                        tabLayout, viewPager2);
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
