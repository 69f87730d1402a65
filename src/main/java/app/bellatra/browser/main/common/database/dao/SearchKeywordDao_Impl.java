package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.SearchKeyword;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Room DAO for the search_keywords table; writes and get block the calling thread, while getAll
 * and deleteAll run on subscribe.
 */
public final class SearchKeywordDao_Impl implements SearchKeywordDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchKeywordDao_Impl(final AppDatabase database) {
        this.database = database;
        insertAdapter = new SearchKeywordDao_Impl$1(database);
        deleteAdapter = new SearchKeywordDao_Impl$2(database);
        updateAdapter = new SearchKeywordDao_Impl$3(database);
        deleteAllStatement = new SearchKeywordDao_Impl$4(database);
    }

    @Override
    public final void insert(final SearchKeyword... keywords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertAdapter.insert(keywords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void update(final SearchKeyword... keywords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            updateAdapter.handleMultiple(keywords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(final SearchKeyword... keywords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            deleteAdapter.handleMultiple(keywords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Single getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_keywords", 0);
        return RxRoom.createSingle(new SearchKeywordDao_Impl$6(this, _statement));
    }

    @Override
    public final SearchKeyword get(final String keyword) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_keywords WHERE word = ?", 1);
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }

        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUseTime");
            // Only the first row counts; with none the word is not stored.
            if (!_cursor.moveToFirst()) {
                return null;
            }

            String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
                _tmpWord = null;
            } else {
                _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }

            int _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            long _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            return new SearchKeyword(_tmpWord, _tmpUsage, _tmpLastUseTime);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new SearchKeywordDao_Impl$5(this));
    }

    /**
     * Static accessors give the callable classes in this package a way to reach the private
     * fields.
     */
    static RoomDatabase getDatabase(final SearchKeywordDao_Impl daoImpl) {
        return daoImpl.database;
    }

    static SharedSQLiteStatement getDeleteAllStatement(final SearchKeywordDao_Impl daoImpl) {
        return daoImpl.deleteAllStatement;
    }
}
