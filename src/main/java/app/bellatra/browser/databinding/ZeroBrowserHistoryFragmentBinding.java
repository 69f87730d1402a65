/*
 * Binds an already inflated history view and keeps its tab strip and ViewPager2. It receives the
 * root from the caller and inflates nothing itself. tab_layout is looked up before view_pager, and
 * the first missing id is thrown by name in a NullPointerException.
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

public final class ZeroBrowserHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The tab strip is stored next to viewPager, but this binding does not connect the two.
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ZeroBrowserHistoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout2 tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups succeed before this cast, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new ZeroBrowserHistoryFragmentBinding((RelativeLayout) rootView, tabLayout, viewPager);
    }
    // id still holds whichever of the two ids failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
