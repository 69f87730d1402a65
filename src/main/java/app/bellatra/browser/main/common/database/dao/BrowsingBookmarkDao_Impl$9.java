package app.bellatra.browser.main.common.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Callable behind deleteAll(). It runs the shared full-table delete inside a transaction.
 */
class BrowsingBookmarkDao_Impl$9 implements Callable<Object> {

	BrowsingBookmarkDao_Impl$9(BrowsingBookmarkDao_Impl dao) {
		this.dao = dao;
	}

	@Override
	public final Object call() {
		SupportSQLiteStatement _stmt = BrowsingBookmarkDao_Impl.getDeleteAllStatement(dao).acquire();
		try {
			RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
			rd.beginTransaction();
			try {
				// An empty table is not an error; the delete just affects zero rows.
				_stmt.executeUpdateDelete();
				rd.setTransactionSuccessful();
			}
			finally {
				rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
				rd.endTransaction();
			}
		}
		finally {
			// The shared statement is always released, even if the transaction fails.
			BrowsingBookmarkDao_Impl.getDeleteAllStatement(dao).release(_stmt);
		}
		return null;
	}

	final BrowsingBookmarkDao_Impl dao;
}
