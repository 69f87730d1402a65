package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

/**
 * Adapter that matches rows by id only; the other fields of the entity are ignored.
 */
class BrowsingBookmarkDao_Impl$2 extends EntityDeletionOrUpdateAdapter {

	BrowsingBookmarkDao_Impl$2(AppDatabase database) {
		super(database);
	}

	@Override
	protected final String createQuery() {
		// A row whose id matches no stored row is simply not affected.
		return "DELETE FROM `browser_bookmark` WHERE `id` = ?";
	}

	@Override
	protected final void bind(SupportSQLiteStatement stmt, Object obj) {
		BrowsingBookmark object = (BrowsingBookmark) obj;
		stmt.bindLong(1, object.getId());
	}
}
