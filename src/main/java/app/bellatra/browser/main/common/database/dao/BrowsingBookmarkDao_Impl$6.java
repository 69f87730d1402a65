package app.bellatra.browser.main.common.database.dao;

import androidx.room.RoomDatabase;

import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

import java.util.concurrent.Callable;

/**
 * Callable behind insert(). It passes the whole array to one adapter call.
 */
class BrowsingBookmarkDao_Impl$6 implements Callable<Object> {

	BrowsingBookmarkDao_Impl$6(BrowsingBookmarkDao_Impl dao, BrowsingBookmark[] bookmarks) {
		this.dao = dao;
		this.bookmarks = bookmarks;
	}

	@Override
	public final Object call() {
		RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
		// One transaction for the whole array: a failure on any element rolls back all of them.
		rd.beginTransaction();
		try {
			BrowsingBookmarkDao_Impl.getInsertionAdapter(dao).insert(bookmarks);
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
