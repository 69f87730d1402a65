package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

/**
 * Updates every column of the row whose id equals the entity's id.
 */
class BrowsingHistoryDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
    BrowsingHistoryDao_Impl$3(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement without replacing other rows.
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
        // The fifth placeholder is the WHERE key, so the id is bound twice; the row is found by
        // its current id.
        stmt.bindLong(5, value.getId());
    }
}
