package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps the rows of a history query to a list of BrowsingHistory, in the order the query sorted
 * them.
 */
class BrowsingHistoryDao_Impl$7 implements Callable {
    BrowsingHistoryDao_Impl$7(BrowsingHistoryDao_Impl daoImpl, RoomSQLiteQuery query) {
        dao = daoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Each subscription runs the query again against the same bound statement.
        Cursor _cursor = DBUtil.query(BrowsingHistoryDao_Impl.getDatabase(dao), query, false, null);
        ArrayList _result;
        try {
            // Columns are looked up by name once, before the loop; a missing column throws instead
            // of reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
            // The list is sized from the row count; an empty result gives an empty list, never
            // null.
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpUrl;
                // url and title may be NULL in the table, so they are read as null rather than as
                // strings.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }

                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }

                long _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                // The constructor takes url, title, id, visitTime, which is not the column order;
                // swapping them would compile but mix the fields.
                _result.add(new BrowsingHistory(_tmpUrl, _tmpTitle, _tmpId, _tmpVisitTime));
            }

            return _result;
        } finally {
            // The cursor is closed even when mapping throws, but the query is kept for later
            // subscriptions.
            _cursor.close();
        }
    }

    // The query is only released once this callable is collected
    @Override
    protected final void finalize() {
        query.release();
    }

    final BrowsingHistoryDao_Impl dao;
    final RoomSQLiteQuery query;
}
