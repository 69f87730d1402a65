package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

/**
 * Adapter that rewrites every column of the row with the given id.
 */
class BrowsingBookmarkDao_Impl$3 extends EntityDeletionOrUpdateAdapter {

	BrowsingBookmarkDao_Impl$3(AppDatabase database) {
		super(database);
	}

	@Override
	protected final String createQuery() {
		// OR ABORT makes a constraint violation fail the statement instead of replacing rows.
		return "UPDATE OR ABORT `browser_bookmark` SET `id` = ?,`url` = ?,`title` = ?,`folderId` = ?,`position` = ?,`createTime` = ? WHERE `id` = ?";
	}

	@Override
	protected final void bind(SupportSQLiteStatement stmt, Object obj) {
		BrowsingBookmark object = (BrowsingBookmark) obj;
		stmt.bindLong(1, object.getId());
		if (object.getUrl() == null)
			stmt.bindNull(2);
		else
			stmt.bindString(2, object.getUrl());
		if (object.getTitle() == null)
			stmt.bindNull(3);
		else
			stmt.bindString(3, object.getTitle());
		if (object.getFolderId() == null)
			stmt.bindNull(4);
		else
			stmt.bindString(4, object.getFolderId());
		stmt.bindLong(5, object.getPosition());
		stmt.bindLong(6, object.getCreateTime());
		// The id is bound twice: once as the new value and once in WHERE, so the row keeps its
		// key.
		stmt.bindLong(7, object.getId());
	}
}
