package app.bellatra.browser.main.common.database.dao;

import androidx.room.SharedSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;

/**
 * Shared statement with two placeholders, filled by the deleteByUrl callable.
 */
class BrowsingBookmarkDao_Impl$5 extends SharedSQLiteStatement {

	BrowsingBookmarkDao_Impl$5(AppDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// A row is removed if either column equals the argument. A NULL argument matches nothing,
		// because = NULL is never true.
		return "DELETE FROM browser_bookmark WHERE folderId = ? OR url = ?";
	}
}
