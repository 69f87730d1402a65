/*
 * Routes option clicks to one bookmark fragment handler, chosen by the index fixed at
 * construction: 0 calls onEditToggleClick, 1 onClearClick, 2 onDeleteSelectedClick and 3
 * onSelectAllClick.
 */
package app.bellatra.browser.main.bookmark.fragment;

import android.view.View;

public final class BookmarkOptionListener implements View.OnClickListener {
    // Selects which fragment action this click triggers.
    public final int index;
    public final ZeroBrowserBookmarkFragment fragment;

    public BookmarkOptionListener(ZeroBrowserBookmarkFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any index outside 0 to 3, such as -1 or 7, fails every check and reaches
        // onDeleteAllClick, so no value is rejected.
        if (this.index != 0) {
            if (this.index != 1) {
                if (this.index != 2) {
                    if (this.index != 3) {
                        ZeroBrowserBookmarkFragment.onDeleteAllClick(this.fragment);
                        return;
                    } else {
                        ZeroBrowserBookmarkFragment.onSelectAllClick(this.fragment);
                        return;
                    }
                }
                ZeroBrowserBookmarkFragment.onDeleteSelectedClick(this.fragment);
                return;
            }
            ZeroBrowserBookmarkFragment.onClearClick(this.fragment);
            return;
        }
        ZeroBrowserBookmarkFragment.onEditToggleClick(this.fragment);
    }
}
