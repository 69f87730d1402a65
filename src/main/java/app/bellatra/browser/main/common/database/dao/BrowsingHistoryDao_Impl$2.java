package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

/**
 * Deletes history rows by primary key alone; the other fields are ignored.
 */
class BrowsingHistoryDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    BrowsingHistoryDao_Impl$2(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `browser_history` WHERE `id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        // A row whose id matches nothing deletes nothing and raises no error.
        stmt.bindLong(1, ((BrowsingHistory)arg).getId());
    }
}
