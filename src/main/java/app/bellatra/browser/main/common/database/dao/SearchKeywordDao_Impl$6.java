package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bellatra.browser.main.common.database.entities.SearchKeyword;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps the rows of the getAll query to a list of SearchKeyword.
 */
class SearchKeywordDao_Impl$6 implements Callable {
    SearchKeywordDao_Impl$6(SearchKeywordDao_Impl daoImpl, RoomSQLiteQuery query) {
        dao = daoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor _cursor = DBUtil.query(SearchKeywordDao_Impl.getDatabase(dao), query, false, null);
        ArrayList _result;
        try {
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUseTime");
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }

                int _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
                long _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
                _result.add(new SearchKeyword(_tmpWord, _tmpUsage, _tmpLastUseTime));
            }

            return _result;
        } finally {
            _cursor.close();
        }
    }

    // The query is only released once this callable is collected
    @Override
    protected final void finalize() {
        query.release();
    }

    final SearchKeywordDao_Impl dao;
    final RoomSQLiteQuery query;
}
