/*
 * Stores, pages, searches and deletes browser history rows in the browser_history table through
 * Room. insert runs at once on the calling thread inside a transaction. delete, deleteAll, getPage
 * and search return RxJava Completable or Single values whose work sits in nested Callable classes
 * and runs only when subscribed. Those callables reach the outer instance's database, deletion
 * adapter and delete-all statement through the static accessors. Both reads map cursor rows into
 * BrowsingHistory objects, newest visitTime first.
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
import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BrowsingHistoryDao_Impl implements BrowsingHistoryDao {
    private final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so an entity whose key clashes with an existing row replaces
     * that row instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * A SharedSQLiteStatement is acquired and released around each use, so deleteAll calls can
     * share one compiled statement.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public BrowsingHistoryDao_Impl(final AppDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database);
        this.deletionAdapter = new DeletionAdapter(database);
        // The update adapter is built but never kept
        new UpdateAdapter(database);
        deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public final void insert(final BrowsingHistory... browsingHistories) {
        // Room's guard against running this blocking write from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The whole varargs array is written in one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls all of
        // them back.
        database.beginTransaction();

        try {
            insertAdapter.insert(browsingHistories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Completable delete(final BrowsingHistory... browsingHistories) {
        // fromCallable defers the work until subscription, so a Completable that is never
        // subscribed deletes nothing; the callable's null return is ignored.
        return Completable.fromCallable(new DeleteCallable(this, browsingHistories));
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new DeleteAllCallable(this));
    }

    @Override
    public final Single getPage(final int limit, final int offset) {
        // The query is acquired and bound now but only runs when the Single is subscribed. For
        // example, limit 20 with offset 40 yields the 41st to 60th most recent visits.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_history ORDER BY visitTime DESC LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        return RxRoom.createSingle(new GetPageCallable(this, _statement));
    }

    @Override
    public final Single search(final String keyword) {
        // The '%'||?||'%' concatenation turns the keyword into a substring match, and it is bound
        // twice because the title and url tests each have their own placeholder. For example,
        // "news" matches a title "Daily news" or a url containing "news". Any % or _ in the
        // keyword still acts as a LIKE wildcard. A null keyword makes both concatenations NULL in
        // SQLite, so no row matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_history where title like '%'||?||'%' or url like '%'||?||'%' ORDER BY visitTime DESC", 2);
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }

        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }

        return RxRoom.createSingle(new SearchCallable(this, _statement));
    }

    /**
     * Static accessors through which the nested callable classes below reach the private
     * fields.
     */
    static RoomDatabase getDatabase(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.database;
    }

    static EntityDeletionOrUpdateAdapter getDeletionAdapter(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.deletionAdapter;
    }

    static SharedSQLiteStatement getDeleteAllStatement(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.deleteAllStatement;
    }

    private static final class InsertionAdapter extends EntityInsertionAdapter {
        InsertionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 lets the database
            // choose its key. A nonzero id is written as given and may replace the row with that
            // id.
            return "INSERT OR REPLACE INTO `browser_history` (`id`,`url`,`title`,`visitTime`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            BrowsingHistory value = (BrowsingHistory)arg;
            // Bind positions follow the column list in createQuery: id, url, title, visitTime.
            // Only url and title can be bound as NULL.
            stmt.bindLong(1, value.getId());
            if (value.getUrl() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getUrl());
            }

            if (value.getTitle() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getTitle());
            }

            stmt.bindLong(4, value.getVisitTime());
        }
    }

    private static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {
        DeletionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            // Rows are matched on id alone, so the other fields of the entity passed in do not
            // affect which row is deleted.
            return "DELETE FROM `browser_history` WHERE `id` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            stmt.bindLong(1, ((BrowsingHistory)arg).getId());
        }
    }

    private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        UpdateAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final String createQuery() {
            // The id is bound twice: position 1 sets the new value and position 5 picks the row in
            // the WHERE clause. OR ABORT makes a constraint clash fail the statement.
            return "UPDATE OR ABORT `browser_history` SET `id` = ?,`url` = ?,`title` = ?,`visitTime` = ? WHERE `id` = ?";
        }

        @Override
        protected final void bind(SupportSQLiteStatement stmt, Object arg) {
            BrowsingHistory value = (BrowsingHistory)arg;
            stmt.bindLong(1, value.getId());
            if (value.getUrl() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getUrl());
            }

            if (value.getTitle() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getTitle());
            }

            stmt.bindLong(4, value.getVisitTime());
            stmt.bindLong(5, value.getId());
        }
    }

    private static final class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement(AppDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM browser_history";
        }
    }

    /**
     * Deletes the given entities on subscription. handleMultiple runs the id-based delete for each
     * entity inside one transaction, so a failure rolls back every deletion in the batch.
     */
    private static final class DeleteCallable implements Callable {
        DeleteCallable(BrowsingHistoryDao_Impl daoImpl, BrowsingHistory[] browsingHistories) {
            dao = daoImpl;
            this.browsingHistories = browsingHistories;
        }

        @Override
        public final Object call() {
            BrowsingHistoryDao_Impl.getDatabase(dao).beginTransaction();

            try {
                BrowsingHistoryDao_Impl.getDeletionAdapter(dao).handleMultiple(browsingHistories);
                BrowsingHistoryDao_Impl.getDatabase(dao).setTransactionSuccessful();
            } finally {
                BrowsingHistoryDao_Impl.getDatabase(dao).endTransaction();
            }

            return null;
        }

        final BrowsingHistoryDao_Impl dao;
        final BrowsingHistory[] browsingHistories;
    }

    private static final class DeleteAllCallable implements Callable {
        DeleteAllCallable(BrowsingHistoryDao_Impl daoImpl) {
            dao = daoImpl;
        }

        @Override
        public final Object call() {
            // The shared statement is acquired before the transaction starts and released in the
            // outer finally block, so it is returned even when the delete or the commit throws.
            SupportSQLiteStatement _stmt = BrowsingHistoryDao_Impl.getDeleteAllStatement(dao).acquire();

            try {
                BrowsingHistoryDao_Impl.getDatabase(dao).beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    BrowsingHistoryDao_Impl.getDatabase(dao).setTransactionSuccessful();
                } finally {
                    BrowsingHistoryDao_Impl.getDatabase(dao).endTransaction();
                }
            } finally {
                BrowsingHistoryDao_Impl.getDeleteAllStatement(dao).release(_stmt);
            }

            return null;
        }

        final BrowsingHistoryDao_Impl dao;
    }

    private static final class SearchCallable implements Callable {
        SearchCallable(BrowsingHistoryDao_Impl daoImpl, RoomSQLiteQuery query) {
            dao = daoImpl;
            this.query = query;
        }

        @Override
        public final Object call() {
            Cursor _cursor = DBUtil.query(BrowsingHistoryDao_Impl.getDatabase(dao), query, false, null);
            ArrayList _result;
            try {
                // Column positions are looked up once by name and the call throws if a column is
                // missing, so the loop can read each row by index.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
                // The list is sized from the cursor's row count, so it never has to grow while
                // rows are added.
                _result = new ArrayList(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    // id and visitTime are read as longs with no null check; only url and title
                    // may come back null.
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpUrl;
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
                    // The constructor takes url, title, id, visitTime, which is not the column
                    // order, so the arguments have to be passed in that order.
                    _result.add(new BrowsingHistory(_tmpUrl, _tmpTitle, _tmpId, _tmpVisitTime));
                }

                return _result;
            } finally {
                // Only the cursor is closed here; the bound query stays alive so the callable can
                // run again on a later subscription.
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

    /**
     * Reads one page of history for getPage. It maps rows the same way SearchCallable does, and
     * the page's size and offset were bound into the query before this callable was created.
     */
    private static final class GetPageCallable implements Callable {
        GetPageCallable(BrowsingHistoryDao_Impl daoImpl, RoomSQLiteQuery query) {
            dao = daoImpl;
            this.query = query;
        }

        @Override
        public final Object call() {
            Cursor _cursor = DBUtil.query(BrowsingHistoryDao_Impl.getDatabase(dao), query, false, null);
            ArrayList _result;
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
                _result = new ArrayList(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpUrl;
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
                    _result.add(new BrowsingHistory(_tmpUrl, _tmpTitle, _tmpId, _tmpVisitTime));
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

        final BrowsingHistoryDao_Impl dao;
        final RoomSQLiteQuery query;
    }
}
