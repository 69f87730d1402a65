/*
 * Reads, inserts and deletes DownloadInfo rows in the download_info table through Room. Every
 * method runs synchronously on the calling thread. The two writes go through adapters inside a
 * transaction, and getAll returns every row in no particular order.
 */
package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.DownloadInfo;

import java.util.ArrayList;

public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    /**
     * The delete adapter issues one id-based DELETE for each entity passed to delete.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    public DownloadDao_Impl(final AppDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database);
        this.deleteAdapter = new DeletionAdapter(database);
        // The update adapter is built but never kept
        new UpdateAdapter(database);
    }

    @Override
    public final void delete(final DownloadInfo... downloadInfos) {
        database.assertNotSuspendingTransaction();
        // The whole varargs batch shares one transaction. If any row throws, endTransaction rolls
        // back the deletions already made in that call.
        database.beginTransaction();

        try {
            // An entity whose id has no matching row simply deletes nothing; it does not fail.
            deleteAdapter.handleMultiple(downloadInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void insert(final DownloadInfo... downloadInfos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // INSERT OR REPLACE means an entity whose key clashes with an existing row overwrites
            // it instead of throwing.
            insertAdapter.insert(downloadInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        // The query takes no arguments, and the 0 passed with it is its bound-argument count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_info", 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        ArrayList _result;
        try {
            // Column positions are resolved by name once, and the call throws if the table lacks
            // one of them.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                // The id is read as an int, though the insert adapter binds it with bindLong; only
                // name and url are checked for NULL.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpUrl = null;

                if (!_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }

                long _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                // The constructor order id, name, url, createAt matches the table's column order.
                _result.add(new DownloadInfo(_tmpId, _tmpName, _tmpUrl, _tmpCreateAt));
            }
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed in the same finally block, so
            // both are freed even if mapping a row throws.
            _statement.release();
        }

        return _result;
    }

    private static final class InsertionAdapter extends EntityInsertionAdapter {
        InsertionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            return "INSERT OR REPLACE INTO `download_info` (`id`,`name`,`url`,`createAt`) VALUES (?,?,?,?)";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            DownloadInfo value = (DownloadInfo)arg;
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getName());
            }

            if (value.getUrl() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getUrl());
            }

            stmt.bindLong(4, value.getCreateAt());
        }
    }

    private static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {
        DeletionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            return "DELETE FROM `download_info` WHERE `id` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            stmt.bindLong(1, ((DownloadInfo)arg).getId());
        }
    }

    private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        UpdateAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            // The id is bound twice: position 1 sets the value and position 5 picks the row to
            // update. OR ABORT fails the statement on a constraint clash.
            return "UPDATE OR ABORT `download_info` SET `id` = ?,`name` = ?,`url` = ?,`createAt` = ? WHERE `id` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            DownloadInfo value = (DownloadInfo)arg;
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getName());
            }

            if (value.getUrl() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getUrl());
            }

            stmt.bindLong(4, value.getCreateAt());
            stmt.bindLong(5, value.getId());
        }
    }
}
