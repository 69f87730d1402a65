/*
 * Keeps search keywords keyed by word, each with a usage count and a last-use time. The
 * constructor builds the insert, update and delete adapters and the shared delete-all statement
 * once, so each compiled statement is reused across calls. insert, update and delete each wrap
 * their whole vararg batch in one transaction. get binds the word into a pooled query and maps at
 * most one row, while getAll and deleteAll hand their work to nested callables that reach this
 * object's private fields through the static accessors.
 */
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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.SearchKeyword;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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
        insertAdapter = new InsertionAdapter(database);
        deleteAdapter = new DeletionAdapter(database);
        updateAdapter = new UpdateAdapter(database);
        deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public final void insert(final SearchKeyword... keywords) {
        database.assertNotSuspendingTransaction();
        // Each batch is all or nothing. For insert(a, b), a failure on b skips
        // setTransactionSuccessful, and endTransaction then rolls back a as well.
        database.beginTransaction();

        try {
            // Each keyword runs INSERT OR REPLACE. Storing ("kotlin", 3, t1) over an existing
            // ("kotlin", 2, t0) leaves the single row ("kotlin", 3, t1).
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
            // Each keyword updates the row with its own word. A keyword with no stored row changes
            // nothing and raises no error.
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
            // Only the word is matched, so the usage and lastUseTime of the passed objects play no
            // part.
            deleteAdapter.handleMultiple(keywords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Single getAll() {
        // The query comes from Room's pool with nothing to bind. It is handed to GetAllCallable,
        // which keeps it for every subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_keywords", 0);
        // createSingle runs the callable each time the Single is subscribed, so every subscription
        // reads the table as it is at that moment. An empty table emits an empty list.
        return RxRoom.createSingle(new GetAllCallable(this, _statement));
    }

    @Override
    public final SearchKeyword get(final String keyword) {
        // A null keyword binds SQL NULL, and word = NULL matches no row, so get(null) returns
        // null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_keywords WHERE word = ?", 1);
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }

        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            // Columns are found by name, not by position, so a change in column order does not
            // break the mapping. A missing column throws.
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
            // Both calls run on every exit, including the null return and a thrown exception, so
            // the cursor is closed and the query goes back for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Completable deleteAll() {
        // Nothing is deleted until the Completable is subscribed, and each subscription empties
        // the table again.
        return Completable.fromCallable(new DeleteAllCallable(this));
    }

    /**
     * Static accessors through which the nested callable classes below reach the private
     * fields.
     */
    static RoomDatabase getDatabase(final SearchKeywordDao_Impl daoImpl) {
        return daoImpl.database;
    }

    static SharedSQLiteStatement getDeleteAllStatement(final SearchKeywordDao_Impl daoImpl) {
        return daoImpl.deleteAllStatement;
    }

    /**
     * Writes a SearchKeyword, replacing the row of the same word.
     */
    private static final class InsertionAdapter extends EntityInsertionAdapter {
        InsertionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            return "INSERT OR REPLACE INTO `search_keywords` (`word`,`usage`,`lastUseTime`) VALUES (?,?,?)";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            SearchKeyword value = (SearchKeyword)arg;
            if (value.getWord() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getWord());
            }

            // The placeholders follow the column list: 1 is the word, 2 is usage (widened to long)
            // and 3 is lastUseTime.
            stmt.bindLong(2, value.getUsage());
            stmt.bindLong(3, value.getLastUseTime());
        }
    }

    /**
     * Deletes keyword rows by word alone.
     */
    private static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {
        DeletionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            return "DELETE FROM `search_keywords` WHERE `word` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            SearchKeyword value = (SearchKeyword)arg;
            if (value.getWord() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getWord());
            }
        }
    }

    /**
     * Updates every column of the row whose word equals the entity's word.
     */
    private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        UpdateAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            // SET and WHERE both receive the entity's word, so an update rewrites usage and
            // lastUseTime but can never rename a keyword. To change a word, delete the old row and
            // insert the new one.
            return "UPDATE OR ABORT `search_keywords` SET `word` = ?,`usage` = ?,`lastUseTime` = ? WHERE `word` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            SearchKeyword value = (SearchKeyword)arg;
            if (value.getWord() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getWord());
            }

            stmt.bindLong(2, value.getUsage());
            stmt.bindLong(3, value.getLastUseTime());
            // The fourth placeholder is the WHERE key, so the word is bound twice.
            if (value.getWord() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.getWord());
            }
        }
    }

    /**
     * Shared statement that empties the whole search history.
     */
    private static final class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement(AppDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // acquire lends out the compiled statement and release takes it back;
            // DeleteAllCallable uses it this way.
            return "DELETE FROM search_keywords";
        }
    }

    private static final class DeleteAllCallable implements Callable {
        DeleteAllCallable(SearchKeywordDao_Impl daoImpl) {
            dao = daoImpl;
        }

        @Override
        public final Object call() {
            // The statement is acquired before the transaction starts. The outer finally releases
            // it after the transaction ends, whether the delete succeeds or throws.
            SupportSQLiteStatement _stmt = SearchKeywordDao_Impl.getDeleteAllStatement(dao).acquire();

            try {
                SearchKeywordDao_Impl.getDatabase(dao).beginTransaction();

                try {
                    // The count of removed rows is dropped; the Completable only completes or
                    // fails.
                    _stmt.executeUpdateDelete();
                    SearchKeywordDao_Impl.getDatabase(dao).setTransactionSuccessful();
                } finally {
                    SearchKeywordDao_Impl.getDatabase(dao).endTransaction();
                }
            } finally {
                // The shared statement is released on every path so the next acquire can reuse it.
                SearchKeywordDao_Impl.getDeleteAllStatement(dao).release(_stmt);
            }

            return null;
        }

        final SearchKeywordDao_Impl dao;
    }

    /**
     * Maps the rows of the getAll query to a list of SearchKeyword.
     */
    private static final class GetAllCallable implements Callable {
        GetAllCallable(SearchKeywordDao_Impl daoImpl, RoomSQLiteQuery query) {
            dao = daoImpl;
            this.query = query;
        }

        @Override
        public final Object call() {
            // Each call opens a new cursor over the same bound query, so one Single can be
            // subscribed many times.
            Cursor _cursor = DBUtil.query(SearchKeywordDao_Impl.getDatabase(dao), query, false, null);
            ArrayList _result;
            try {
                int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
                int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
                int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUseTime");
                // The list is sized to the row count up front. moveToNext starts before the first
                // row and visits each row once, in whatever order SQLite returns, since the query
                // has no ORDER BY.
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
}
