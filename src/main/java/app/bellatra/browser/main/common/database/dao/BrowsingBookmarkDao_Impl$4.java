package app.bellatra.browser.main.common.database.dao;

import androidx.room.SharedSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;

/**
 * Shared statement that empties the whole table.
 */
class BrowsingBookmarkDao_Impl$4 extends SharedSQLiteStatement {

	BrowsingBookmarkDao_Impl$4(AppDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM browser_bookmark";
	}
}
