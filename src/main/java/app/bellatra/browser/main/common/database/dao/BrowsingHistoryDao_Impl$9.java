package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps one page of history rows to BrowsingHistory objects, newest first.
 */
class BrowsingHistoryDao_Impl$9 implements Callable {
    BrowsingHistoryDao_Impl$9(BrowsingHistoryDao_Impl daoImpl, RoomSQLiteQuery query) {
        dao = daoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Each subscription runs the query again with the limit and offset that were bound.
        Cursor _cursor = DBUtil.query(BrowsingHistoryDao_Impl.getDatabase(dao), query, false, null);
        ArrayList _result;
        try {
            // A column lookup that fails throws here, before any rows are read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
            // A page past the end yields an empty list, not null.
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpUrl;
                // Nullable text columns are checked before reading so that NULL stays null.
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
                // The argument order is url, title, id, visitTime, unlike the column order.
                _result.add(new BrowsingHistory(_tmpUrl, _tmpTitle, _tmpId, _tmpVisitTime));
            }

            return _result;
        } finally {
            // Only the cursor is closed here; the query must live on for later subscriptions.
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
