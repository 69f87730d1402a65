package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

/**
 * Insert adapter. OR REPLACE overwrites a row that hits the same unique key instead of failing.
 */
class BrowsingBookmarkDao_Impl$1 extends EntityInsertionAdapter {

	BrowsingBookmarkDao_Impl$1(AppDatabase database) {
		super(database);
	}

	@Override
	protected final String createQuery() {
		// nullif(?, 0) stores NULL when the entity's id is 0, so an unsaved entity with id 0 does
		// not keep 0 as its key.
		return "INSERT OR REPLACE INTO `browser_bookmark` (`id`,`url`,`title`,`folderId`,`position`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
	}

	@Override
	protected final void bind(SupportSQLiteStatement stmt, Object obj) {
		app.bellatra.browser.main.common.database.entities.BrowsingBookmark object = (BrowsingBookmark) obj;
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
	}
}
