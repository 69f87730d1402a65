/*
 * Keeps rows keyed by url, each with a title, an image url and a position. insert adds rows,
 * getAll returns them all sorted by position, and deleteAll empties the table. insert and
 * deleteAll each run in their own transaction, using the adapter and shared statement built once
 * in the constructor. Because insert never overwrites, changing a stored row's title or position
 * means deleting that row first; deleteAll followed by insert rewrites the whole set.
 */
package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.WebNavigation;

import java.util.ArrayList;

/**
 * Room DAO for web_navigation; every method blocks the calling thread.
 */
public final class WebNavigationDao_Impl implements WebNavigationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WebNavigationDao_Impl(final AppDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database);
        deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public final void insert(final WebNavigation... navigations) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // The whole batch runs in one transaction. A url that is already stored, or that
            // repeats within the same call, is skipped without error. For example, inserting url A
            // at position 2 while A is stored at position 0 keeps position 0.
            insertAdapter.insert(navigations);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        // Rows come back lowest position first; rows that share a position come back in no set
        // order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM web_navigation ORDER BY position ASC", 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        ArrayList _result;
        try {
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpUrl = null;
                if (!_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }

                String _tmpTitle = null;
                if (!_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }

                String _tmpImageUrl = null;
                if (!_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }

                int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.add(new WebNavigation(_tmpUrl, _tmpTitle, _tmpImageUrl, _tmpPosition));
            }
        } finally {
            _cursor.close();
            // Both calls run on every exit, so the cursor is closed and the pooled query is
            // returned even if mapping throws.
            _statement.release();
        }

        return _result;
    }

    @Override
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released in the same
        // finally, after endTransaction, so it is given back whether the delete commits or not.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Writes a WebNavigation row; a url already stored is skipped.
     */
    private static final class InsertionAdapter extends EntityInsertionAdapter {
        InsertionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            return "INSERT OR IGNORE INTO `web_navigation` (`url`,`title`,`imageUrl`,`position`) VALUES (?,?,?,?)";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            WebNavigation value = (WebNavigation)arg;
            if (value.getUrl() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getUrl());
            }

            if (value.getTitle() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getTitle());
            }

            if (value.getImageUrl() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getImageUrl());
            }

            // position is the value getAll sorts by.
            stmt.bindLong(4, value.getPosition());
        }
    }

    /**
     * Shared statement that empties the navigation table.
     */
    private static final class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement(AppDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM web_navigation";
        }
    }
}
