package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Room DAO for the browser_history table; reads return Rx types that run on subscribe, while
 * insert runs at once on the calling thread.
 */
public final class BrowsingHistoryDao_Impl implements BrowsingHistoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteOrUpdateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public BrowsingHistoryDao_Impl(final AppDatabase database) {
        this.database = database;
        // The adapters are built once here and reused, so each call does not compile its SQL
        // again.
        insertAdapter = new BrowsingHistoryDao_Impl$1(database);
        this.deleteOrUpdateAdapter = new BrowsingHistoryDao_Impl$2(database);
        // The update adapter is built but never kept
        new BrowsingHistoryDao_Impl$3(database);
        deleteAllStatement = new BrowsingHistoryDao_Impl$4(database);
    }

    @Override
    public final void insert(final BrowsingHistory... browsingHistories) {
        // Called from a suspending transaction this would throw, so it must run as a plain
        // blocking call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // Every item in the array is written in one transaction; if any row fails, none of
            // them are kept.
            insertAdapter.insert(browsingHistories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Completable delete(final BrowsingHistory... browsingHistories) {
        // Nothing is deleted until the Completable is subscribed; the array is held by reference
        // until then.
        return Completable.fromCallable(new BrowsingHistoryDao_Impl$5(this, browsingHistories));
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new BrowsingHistoryDao_Impl$6(this));
    }

    @Override
    public final Single getPage(final int limit, final int offset) {
        // Newest visits come first; with limit 20 and offset 40 this returns rows 41 to 60 of that
        // order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_history ORDER BY visitTime DESC LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        return RxRoom.createSingle(new BrowsingHistoryDao_Impl$9(this, _statement));
    }

    @Override
    public final Single search(final String keyword) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_history where title like '%'||?||'%' or url like '%'||?||'%' ORDER BY visitTime DESC", 2);
        // A null keyword binds NULL, and since NULL concatenated with anything is NULL, the LIKE
        // tests match no rows.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }

        // The same keyword is bound twice because the query names two placeholders, one for title
        // and one for url.
        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }

        return RxRoom.createSingle(new BrowsingHistoryDao_Impl$7(this, _statement));
    }

    /**
     * Static accessors give the callable classes in this package a way to reach the private
     * fields.
     */
    static RoomDatabase getDatabase(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.database;
    }

    static EntityDeletionOrUpdateAdapter getDeleteOrUpdateAdapter(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.deleteOrUpdateAdapter;
    }

    static SharedSQLiteStatement getDeleteAllStatement(final BrowsingHistoryDao_Impl daoImpl) {
        return daoImpl.deleteAllStatement;
    }
}
