package app.bellatra.browser.main.common.database.dao;

import androidx.room.RoomDatabase;

import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

import java.util.concurrent.Callable;

/**
 * Callable behind delete(). It processes the whole array inside one transaction.
 */
class BrowsingBookmarkDao_Impl$7 implements Callable<Object> {

	BrowsingBookmarkDao_Impl$7(BrowsingBookmarkDao_Impl dao, BrowsingBookmark[] bookmarks) {
		this.dao = dao;
		this.bookmarks = bookmarks;
	}

	@Override
	public final Object call() {
		RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
		rd.beginTransaction();
		try {
			BrowsingBookmarkDao_Impl.getDeletionAdapter(dao).handleMultiple(bookmarks);
			// Reached only when every element succeeded; otherwise endTransaction rolls back all
			// elements.
			rd.setTransactionSuccessful();
		}
		finally {
			rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
			rd.endTransaction();
		}
		return null;
	}

	final BrowsingBookmarkDao_Impl dao;

	final BrowsingBookmark[] bookmarks;
}
