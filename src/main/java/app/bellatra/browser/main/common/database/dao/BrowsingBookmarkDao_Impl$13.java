package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the getFolders query to a BrowsingBookmark, using the same column mapping as the
 * other read callables.
 */
class BrowsingBookmarkDao_Impl$13 implements Callable<List<BrowsingBookmark>> {

	BrowsingBookmarkDao_Impl$13(BrowsingBookmarkDao_Impl dao, RoomSQLiteQuery query) {
		this.dao = dao;
		this.query = query;
	}

	/**
	 * Released on collection rather than after call(), since a resubscribed Single re-runs the
	 * same query.
	 */
	@Override
	protected final void finalize() {
		query.release();
	}

	@Override
	public final List<BrowsingBookmark> call() {
		final Cursor _cursor = DBUtil.query(BrowsingBookmarkDao_Impl.getDatabase(dao), query, false, null);
		try {
			// A missing column throws here before any row is read.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
			int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
			int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
			// The list is presized to the row count, so an empty result yields an empty list.
			final List<BrowsingBookmark> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final app.bellatra.browser.main.common.database.entities.BrowsingBookmark _item;
				final String _tmpUrl;
				final long _tmpId = _cursor.getLong(_cursorIndexOfId);
				String _tmpFolderId = null;
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfUrl))
					_tmpUrl = null;
				else
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				if (_cursor.isNull(_cursorIndexOfTitle))
					_tmpTitle = null;
				else
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				if (!_cursor.isNull(_cursorIndexOfFolderId))
					_tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
				final int position = _cursor.getInt(_cursorIndexOfPosition);
				final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
				_item = new BrowsingBookmark(_tmpId, _tmpUrl, _tmpTitle, _tmpFolderId, position, _tmpCreateTime);
				_result.add(_item);
			}
			return _result;
		}
		finally {
			// The cursor is closed even when mapping throws partway through.
			_cursor.close();
		}
	}

	final RoomSQLiteQuery query;

	final BrowsingBookmarkDao_Impl dao;
}
