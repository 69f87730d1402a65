package app.bellatra.browser.main.common.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Callable behind deleteByUrl. It runs the shared two-parameter delete inside a transaction.
 */
class BrowsingBookmarkDao_Impl$10 implements Callable<Object> {

	BrowsingBookmarkDao_Impl$10(BrowsingBookmarkDao_Impl dao, String folderOrUrl) {
		this.dao = dao;
		this.folderOrUrl = folderOrUrl;
	}

	@Override
	public final Object call() {
		SupportSQLiteStatement _stmt = BrowsingBookmarkDao_Impl.getDeleteByFolderOrUrlStatement(dao).acquire();
		// The same value is matched against both folderId and url
		String str = folderOrUrl;
		if (str == null)
			_stmt.bindNull(1);
		else
			_stmt.bindString(1, str);
		str = folderOrUrl;
		if (str == null)
			_stmt.bindNull(2);
		else
			_stmt.bindString(2, str);
		try {
			RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(this.dao);
			// If executeUpdateDelete throws, setTransactionSuccessful is skipped and
			// endTransaction rolls back.
			rd.beginTransaction();
			try {
				_stmt.executeUpdateDelete();
				rd.setTransactionSuccessful();
			}
			finally {
				rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
				rd.endTransaction();
			}
		}
		finally {
			// The shared statement is released even when the transaction fails, so the next
			// acquire can reuse it.
			BrowsingBookmarkDao_Impl.getDeleteByFolderOrUrlStatement(dao).release(_stmt);
		}
		return null;
	}

	final BrowsingBookmarkDao_Impl dao;

	final String folderOrUrl;
}
